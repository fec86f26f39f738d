package launcher;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's contributions (posts sent to the columns), which ContribListLauncher opens.
 */
public class ContribListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ContribListLauncher.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }
}
