/*
 * Shows a cube fragment when the launching intent's "cube" extra is true, and otherwise a ball
 * fragment, filling the content area.
 */
package com.lorretia.sensorbox;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorretia.sensorbox.fragments.MovingBall;
import com.lorretia.sensorbox.movingcube.MovingCubeFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    getIntent().getBooleanExtra("cube", false) ? new MovingCubeFragment() : new MovingBall()).commit();
        }
    }
}
