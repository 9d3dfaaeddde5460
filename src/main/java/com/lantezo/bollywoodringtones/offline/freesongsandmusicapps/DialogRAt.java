/*
 * Shows a rating screen: a star bar drives a smiley face, one button opens this app's store page,
 * and another closes the screen and sends the task to the background.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.yugansh.tyagi.smileyrating.SmileyRatingView;

public class DialogRAt extends androidx.appcompat.app.AppCompatActivity {
    SmileyRatingView smileyView;
    RatingBar ratingBar;
    Button rateButton,quitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_rat);
        smileyView = findViewById(R.id.smiley_view);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d("Rating", String.valueOf(rating));
                // Every change, whether from a touch or from code, passes the raw star value
                // straight to the smiley view.
                smileyView.setSmiley(rating);
            }
        });

        rateButton = findViewById(R.id.rat);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getPackageName() fills the id parameter, so the link always points at the
                // installed app's own listing.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

                // An ACTION_VIEW intent for an https URI opens in whichever installed app handles
                // such links.
                startActivity(intent);
            }
        });
        quitButton = findViewById(R.id.quit);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() ends this screen, and moveTaskToBack(true) moves the whole task behind
                // other apps even if this activity is not its root.
                moveTaskToBack(true);

            }
        });

    }
}
