package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the editor's picking screen.
 */
public class BaseActivity extends AppCompatActivity {
}
