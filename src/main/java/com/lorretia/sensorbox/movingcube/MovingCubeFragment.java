/*
 * Shows a cube drawn with OpenGL ES 2 in a GLSurfaceView, with a Cube model that also listens for
 * sensor events. onCreateView builds the model and view, and attaches a CubeRenderer only when the
 * device reports ES 2.0 or later; the pause and resume callbacks pass the lifecycle on to the
 * view's render thread.
 */
package com.lorretia.sensorbox.movingcube;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gl.Cube;
import gl.CubeRenderer;

public class MovingCubeFragment extends Fragment {


    private GLSurfaceView glView;
    private Cube cubeModel;

    @Override
    public void onPause() {
        super.onPause();
        glView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops sensor updates to the model once its view is gone.
        getContext().getSystemService(SensorManager.class).unregisterListener(cubeModel);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        cubeModel = new Cube(getContext());
        glView = new GLSurfaceView(getContext());
        final ActivityManager activityManager
                = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo
                = activityManager.getDeviceConfigurationInfo();
        // The major version sits in the upper 16 bits, so 2.0 is 0x20000 and 3.0 (0x30000) also
        // passes.
        final boolean supportsEs2 =
                configurationInfo.reqGlEsVersion >= 0x20000;

        // Without ES 2 no renderer is set, so the view is returned undrawn.
        if (supportsEs2) {
            glView.setEGLContextClientVersion(2);
            glView.setRenderer(new CubeRenderer(cubeModel));

        }



        return glView;
    }


}
