package com.zenrevia.formcpe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of the two maps. A tap opens MapInstActivity for the tapped map, handing it the counter
 * that the last MapInstActivity returned.
 */
public class MainActivity extends AppCompatActivity {

    int counter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Bound to each map's row in the layout; the row's tag holds its mapId.
     */
    public void openMap(View view){
        Intent intent=new Intent(this, MapInstActivity.class);
        intent.putExtra("mapId", Integer.parseInt((String) view.getTag()));
        intent.putExtra("counter", counter);
        startActivityForResult(intent, MapInstActivity.AD_COUNTER_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==MapInstActivity.AD_COUNTER_RESULT && data!=null)
            counter=data.getIntExtra("counter", counter);
    }
}
