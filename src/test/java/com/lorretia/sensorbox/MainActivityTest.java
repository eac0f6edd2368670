/*
 * Drives MainActivity under Robolectric with hand-built sensor events. One test checks that the
 * ball stays put on accelerometer input and reaches its far corner after repeated orientation
 * input. The other checks that the cube's rotation matrix follows a rotation-vector event. Both
 * check that recreating the activity leaves exactly one registered sensor listener.
 */
package com.lorretia.sensorbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lorretia.sensorbox.fragments.MovingBall;

import gl.Cube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The shadow of the application's sensor manager, which records listeners and lets the test
     * push events to them.
     */
    private final ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));

    /**
     * Builds an event for a sensor of the given type and hands it to the registered listeners.
     */
    private void send(int type, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build());
    }

    @Test
    public void ballRollsToTheFarCornerAndStops() {
        var activity = Robolectric.buildActivity(MainActivity.class).setup();
        // The ball fragment is expected to be the first registered listener.
        var ball = (MovingBall) sensors.getListeners().get(0);
        send(Sensor.TYPE_ACCELEROMETER, 0, -90, -90);
        // Accelerometer input leaves the ball at the origin, so the sum stays 0.
        assertEquals(0, ball.ballX + ball.ballY, 0);
        // Repeated tilts of -90 on both axes should carry the ball all the way to maxX and maxY.
        for (int i = 0; i < 100; i++) {
            send(Sensor.TYPE_ORIENTATION, 0, -90, -90);
        }
        assertEquals(ball.maxX + ball.maxY, ball.ballX + ball.ballY, 0);
        activity.recreate();
        // Recreation must not leave the old listener registered alongside the new one.
        assertEquals(1, sensors.getListeners().size());
    }

    @Test
    public void cubeTurnsWithTheDevice() {
        ConfigurationInfo info = new ConfigurationInfo();
        // Reports OpenGL ES 2.0 support in the device configuration.
        info.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cube", true)).setup().recreate();
        assertEquals(1, sensors.getListeners().size());
        // The quaternion (0,0,1) is a half turn about z, so the matrix's first entry is 1 - 2z² =
        // -1.
        send(Sensor.TYPE_ROTATION_VECTOR, 0, 0, 1, 0);
        assertEquals(-1, ((Cube) sensors.getListeners().get(0)).rotation[0], 0);
    }
}
