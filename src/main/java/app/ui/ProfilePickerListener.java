/*
 * Copies a scroll picker's chosen index into a text view and into the profile activity's stored
 * value. The per-view selection callback does nothing.
 */
package app.ui;

import android.widget.TextView;

import com.selverio.pgf.ldzg.ProfileActivity;
import com.selverio.pgf.ldzg.view.ScrollPickerView;

public class ProfilePickerListener implements ScrollPickerView.OnSelectedListener {
    public final ProfileActivity profileActivity;
    public final TextView valueView;

    public ProfilePickerListener(ProfileActivity profileActivity, TextView textView) {
        this.profileActivity = profileActivity;
        this.valueView = textView;
    }

    @Override
    public void onViewSelected(ScrollPickerView scrollPickerView, int i) {
    }

    @Override
    public void onSelected(int i) {
        // Picker indices start at zero but the shown and stored value starts at one, so index 0
        // becomes 1 and index 4 becomes 5.
        this.valueView.setText(String.valueOf(i + 1));
        ProfileActivity.setValue(this.profileActivity, i + 1);
    }
}
