/*
 * Shows one static screen by inflating its layout on creation, with no other state or behavior.
 */
package com.talnolio.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talnolio.R;

public class Privacy_Policy_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy__policy_);
    }
}
