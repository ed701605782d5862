/*
 * Builds a feedback message from the name and subject fields and sends it as plain text to the
 * recipient chosen in the spinner. The message goes through a send intent bound to one app
 * package. If the spinner still shows its "Send to" prompt when submit is pressed, the spinner's
 * view is marked with an error and nothing is sent.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.text.util.StringBuilders;

public class FeedBack extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        TextView toolbarTitle =  findViewById(R.id.toolbar_title);
        toolbarTitle.setText("FeedBack");

        ImageView backIconImageView = findViewById(R.id.back_icon);
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText name = findViewById(R.id.name);
        final EditText subject = findViewById(R.id.subject);
        Button submit = findViewById(R.id.submit_message);
        final Spinner sendTo = findViewById(R.id.send_to);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches treats its argument as a regular expression over the whole string; with
                // these plain words it acts as an exact comparison.
                String recipient = sendTo.getSelectedItem().toString();
                if(recipient.matches("Send to")) {
                    // The error can only be shown when the selected view is a TextView.
                    View sendToView = sendTo.getSelectedView();
                    if(sendToView != null && sendToView instanceof TextView) {
                        ((TextView) sendToView).setError("required field.");
                    }
                } else {
                    // The message is a fixed header line, then the name on its own line, then the
                    // subject.
                    StringBuilder message = StringBuilders.startWith("\u066d\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u0642\u0631\u0622\u0646 \u0627\u0644\u06a9\u0631\u06cc\u0645\u066d\n")
                            .append(name.getText().toString()+"\n")
                            .append(subject.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // WhatsApp chat id of the chosen recipient
                    String phoneNumber = recipient.matches("Organizer")? "920000000001@s.whatsapp.net" : "920000000002@s.whatsapp.net";
                    intent.putExtra("jid", phoneNumber);
                    intent.putExtra(Intent.EXTRA_TEXT, message.toString());
                    // Bound to one package, so no chooser appears; without that app installed, no
                    // activity matches the intent.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                }
            }
        });
    }
}
