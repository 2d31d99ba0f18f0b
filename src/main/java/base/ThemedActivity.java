package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity, so that the manifest's AppCompat theme and
 * the AppCompat dialogs apply.
 */
public class ThemedActivity extends AppCompatActivity {
}
