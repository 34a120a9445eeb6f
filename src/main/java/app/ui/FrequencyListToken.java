/*
 * A Gson type token for a list of SaveFrequencyBean entries, which also holds a reference to the
 * notice activity passed to it.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import java.util.List;

public class FrequencyListToken extends TypeToken<List<SaveFrequencyBean>> {
    public final NewNoticeActivity activity;

    public FrequencyListToken(NewNoticeActivity activity) {
        this.activity = activity;
    }
}
