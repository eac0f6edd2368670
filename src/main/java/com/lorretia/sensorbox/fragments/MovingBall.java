package com.lorretia.sensorbox.fragments;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nirmallabs.sensorbox.R;

public class MovingBall extends Fragment implements SensorEventListener {

    public float accelX, accelY;
    private Bitmap ballBitmap;
    BallView ballView = null;
    public float ballX, ballY, velocityX = 0, velocityY = 0;
    private SensorManager sensorManager = null;
    public float maxX, maxY;
    public float damping = 0.666f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

//      Requests the application for full screen so that device's all screen used to create screen.
        getActivity().getWindow().setFlags(FLAG_FULLSCREEN,FLAG_FULLSCREEN);

//      Requests changing application's orientation into portrait mode always
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

//      Reference to the SensorManager
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

//      Registering sensor listener with the orientation sensor
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

//      Creating the BallView
        ballView = new BallView(getContext());

//      Limiting the ball position based on display size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The bitmap is 100×100 and drawn from its top-left corner, so subtracting 100 keeps the
        // whole ball on screen.
        maxX = display.getWidth() - 100.0F;
        maxY = display.getHeight() - 100.0F;
        return ballView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so readings stop once the view is gone.
        sensorManager.unregisterListener(this);
    }

//Component to display its Live Output
    public class BallView extends View {

        public BallView(Context context) {
            super(context);
//          Using an image of a  ball
            Bitmap ball = ((BitmapDrawable) getResources().getDrawable(R.drawable.ball)).getBitmap();
//          Setting the size of the ball image,,100x100 pixels in this case
            ballBitmap = Bitmap.createScaledBitmap(ball, 100, 100, true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
//          Drawing the ball at the Component
            canvas.drawBitmap(ballBitmap, ballX, ballY, null);
            // Requesting another draw from inside onDraw redraws every frame, so positions set by
            // sensor events appear without other triggers.
            invalidate();
        }
    }

    private void updatePosition() {
        velocityX+= (accelX* damping);
        velocityY+= (accelY* damping);
        velocityX = (float) (velocityX/1.5);
        velocityY = (float) (velocityY/1.5);
        // Tilt of 3 from rest: velocity becomes 3 × 0.666 = 1.998, then 1.332 after the division,
        // moving the ball 1.332 / 2 × 0.666 ≈ 0.44 px. Dividing by 1.5 on every reading lets the
        // velocity fade once the tilt stops. Subtraction means a positive angle moves the ball
        // toward lower coordinates.
        ballX-= velocityX /2* damping;
        ballY-= velocityY /2* damping;

        // Clamping keeps the ball inside 0..maxX and 0..maxY whatever the velocity.
        if (ballX >= maxX) {
            ballX = maxX;
        } else if (ballX < 0) {
            ballX = 0;
        }
        if (ballY > maxY) {
            ballY = maxY;
        } else if (ballY<0) {
            ballY = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
//      Getting the roll & pitch values of orientation changes
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION    ) {
            // For the orientation sensor, index 2 is roll and index 1 is pitch.
            accelX = event.values[2];
            accelY = event.values[1];
            updatePosition();
        }
    }

}
