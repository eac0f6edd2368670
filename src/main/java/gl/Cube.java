/*
 * Keeps a cube's vertex and index buffers ready for drawing and updates a 4x4 rotation matrix from
 * the device's rotation-vector sensor. The cube registers itself as that sensor's listener when
 * constructed. A renderer reads the three public fields each frame.
 */
package gl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Cube implements SensorEventListener {

    /**
     * Starts as the identity, so the cube is drawn unrotated until the first sensor event.
     */
    public float[] rotation = {1,0,0,0, 0,1,0,0, 0,0,1,0, 0,0,0,1};
    /**
     * 96 bytes hold 24 floats: 8 corners of 3 coordinates, 4 bytes each.
     */
    public FloatBuffer vertices = ByteBuffer.allocateDirect(96).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * One byte per index, for 12 triangles of 3 indices.
     */
    public ByteBuffer indices = ByteBuffer.allocateDirect(36);

    public Cube(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);

//      The cube's 8 corners and its 12 triangles
        vertices.put(new float[]{-1,-1,-1, 1,-1,-1, 1,1,-1, -1,1,-1, -1,-1,1, 1,-1,1, 1,1,1, -1,1,1}).position(0);
        // Rewinding both buffers makes GL read them from the first element.
        indices.put(new byte[]{0,1,2, 0,2,3, 4,5,6, 4,6,7, 0,1,5, 0,5,4, 3,2,6, 3,6,7, 0,3,7, 0,7,4, 1,2,6, 1,6,5}).position(0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Given a 16-element array, the call fills a full 4x4 matrix in place, so readers see the
        // latest orientation.
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
    }
}
