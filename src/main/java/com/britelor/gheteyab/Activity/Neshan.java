/*
 * Shows the activity_neshan layout and sets up no listeners or state.
 */
package com.britelor.gheteyab.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britelor.gheteyab.R;

public class Neshan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neshan);
    }
}
