/*
 * Profile screen where the user views and edits age, weight, height and sex, all stored in
 * UserPrefs. Tapping a card sets pickerType (1 age, 2 weight, 3 height) and opens one shared
 * bottom dialog. The dialog's colors, title, unit and picker range follow pickerType. Confirming
 * stores the picker position + 1 and refreshes the matching card text. Sex has its own dialog,
 * which keeps its four views in fields so resetSexStyles can restyle them from the click handlers.
 */
package com.selverio.pgf.ldzg;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.pgf.ldzg.view.BitmapScrollPicker;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.ProfilePickerListener;
import app.ui.reminder.UserPrefs;

import java.util.concurrent.CopyOnWriteArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ProfileActivity extends BaseActivity {
    /**
     * Set when the dialog binds and read by its confirm handler, so it always belongs to the most
     * recently shown dialog.
     */
    public BitmapScrollPicker picker;
    /**
     * 1 is age, 2 weight and 3 height. Any other value leaves the dialog unconfigured, and confirm
     * then only dismisses it.
     */
    public int pickerType = 1;
    /**
     * These four views are looked up when the sex dialog binds, so they are null before it is
     * first shown and resetSexStyles must not run earlier.
     */
    public LinearLayout femaleLayout;
    public TextView femaleText;
    public LinearLayout maleLayout;
    public TextView maleText;
    /**
     * Starts at -1. After initView it holds the last positive of age, weight and height, in that
     * order. The confirm handler then overwrites it with each confirmed value.
     */
    public int value = -1;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;

    /**
     * Stores value on the given activity and returns it unchanged.
     */
    public static int setValue(ProfileActivity activity, int value) {
        activity.value = value;
        return value;
    }

    /**
     * Fills the picker with count copies of the bitmap for the current pickerType; any other type
     * gives an empty list. Position p stands for value p + 1, so a stored age of 25 selects
     * position 24. pickerType must be set before this is called.
     */
    public final void setupPicker(int count, BitmapScrollPicker bitmapScrollPicker) {
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        // Each entry is decoded separately, so a 500-entry weight list decodes the bitmap 500
        // times.
        for (int index = 0; index < count; index++) {
            if (this.pickerType != 1) {
                if (this.pickerType != 2) {
                    if (this.pickerType == 3) {
                        copyOnWriteArrayList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
                    }
                } else {
                    copyOnWriteArrayList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                }
            } else {
                copyOnWriteArrayList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
            }
        }
        // Data is set before the selection so the position refers to the new list. A stored value
        // of 0 gives position -1.
        bitmapScrollPicker.setData(copyOnWriteArrayList);
        if (this.pickerType != 1) {
            if (this.pickerType != 2) {
                if (this.pickerType == 3) {
                    bitmapScrollPicker.setSelectedPosition(UserPrefs.getHeight() - 1);
                    return;
                }
                return;
            }
            bitmapScrollPicker.setSelectedPosition(UserPrefs.getWeight() - 1);
            return;
        }
        bitmapScrollPicker.setSelectedPosition(UserPrefs.getAge() - 1);
    }

    /**
     * Returns both options to their unselected background and text color. Callers then highlight
     * one option.
     */
    public final void resetSexStyles() {
        this.femaleLayout.setBackgroundResource(R.drawable.shape_bg_regular_state_n);
        this.femaleText.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        this.maleLayout.setBackgroundResource(R.drawable.shape_bg_sleep_state_n);
        this.maleText.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
    }

    public final void showAgeWeightHeightDialog() {
        // The dialog is built anew on each card tap. Its content is configured in bindData from
        // pickerType as it is at that moment.
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_age_weight_height);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        layer.gravity(Gravity.BOTTOM);
        layer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        // Ranges are 120 entries for age, 500 for weight and 300 for height, so the picked value
        // runs from 1 up to that count.
        layer.bindData(holder -> {
            TextView textView = holder.getView(R.id.tvDialogType);
            TextView tvValue = holder.getView(R.id.tvValue);
            TextView tvUnit = holder.getView(R.id.tvUnit);
            View viewMiddle = holder.getView(R.id.viewMiddle);
            // Stored on the activity so the confirm handler below reads the same picker instance.
            picker = holder.getView(R.id.scrollPicker);
            if (pickerType != 1) {
                if (pickerType != 2) {
                    if (pickerType == 3) {
                        tvValue.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_23A9FF));
                        tvUnit.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_23A9FF));
                        textView.setText(R.string.height);
                        viewMiddle.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                        setupPicker(300, picker);
                        tvUnit.setText(R.string.cm);
                        tvValue.setText(String.valueOf(UserPrefs.getHeight()));
                    }
                } else {
                    tvValue.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_ffa21b));
                    tvUnit.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_ffa21b));
                    textView.setText(R.string.weight);
                    viewMiddle.setBackgroundResource(R.drawable.shape_bg_sport_state_s);
                    setupPicker(500, picker);
                    tvUnit.setText(R.string.kg);
                    tvValue.setText(String.valueOf(UserPrefs.getWeight()));
                }
            } else {
                tvValue.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_23CB7A));
                tvUnit.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.tv_23CB7A));
                textView.setText(R.string.age);
                viewMiddle.setBackgroundResource(R.drawable.shape_bg_run_state_s);
                setupPicker(120, picker);
                tvUnit.setText(R.string.age_unit_l);
                tvValue.setText(String.valueOf(UserPrefs.getAge()));
            }
            picker.setOnSelectedListener(new ProfilePickerListener(ProfileActivity.this, tvValue));
        });
        // Confirm turns the position back into a value: position 29 stores 30, and the card text
        // is then updated.
        layer.onClick(R.id.ivSure, (holder, view) -> {
            if (pickerType != 1) {
                if (pickerType != 2) {
                    if (pickerType == 3) {
                        UserPrefs.setHeight(value = picker.getSelectedPosition() + 1);
                        ProfileActivity.this.tvHeight.setText(String.format("%s%s", Integer.valueOf(value), getString(R.string.cm)));
                    }
                } else {
                    UserPrefs.setWeight(value = picker.getSelectedPosition() + 1);
                    ProfileActivity.this.tvWeight.setText(String.format("%s%s", Integer.valueOf(value), getString(R.string.kg)));
                }
            } else {
                UserPrefs.setAge(value = picker.getSelectedPosition() + 1);
                // The age card puts no space between number and unit when the language is "zh",
                // and a space otherwise.
                ProfileActivity.this.tvAge.setText(String.format(UserPrefs.getLanguage().equals(
                        "zh") ? "%s%s" : "%s %s", Integer.valueOf(value), ProfileActivity.this
                        .getString(R.string.age_unit_l)));
            }
            holder.dismiss();
        });
        // The back icon only dismisses, so nothing is saved.
        layer.onClickToDismiss(R.id.ivPageBack);
        layer.show();
    }

    public void showSexDialog() {
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_sex);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        layer.gravity(Gravity.BOTTOM);
        layer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        // Highlights the stored sex, with 1 for male and 2 for female. Any other value leaves both
        // options in the layout's default look.
        layer.bindData(holder -> {
            ProfileActivity.this.femaleLayout = holder.getView(R.id.flFemale);
            ProfileActivity.this.femaleText = holder.getView(R.id.tvFemale);
            ProfileActivity.this.maleLayout = holder.getView(R.id.lnMale);
            ProfileActivity.this.maleText = holder.getView(R.id.tvMale);
            int sex = UserPrefs.getSex();
            if (sex != 1) {
                if (sex == 2) {
                    ProfileActivity.this.resetSexStyles();
                    ProfileActivity.this.femaleLayout.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    ProfileActivity.this.femaleText.setTextColor(-1);
                    return;
                }
                return;
            }
            ProfileActivity.this.resetSexStyles();
            ProfileActivity.this.maleLayout.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
            ProfileActivity.this.maleText.setTextColor(-1);
        });
        // Saves the choice as soon as it is tapped and restyles before dismissing. Sex 2 is
        // female.
        layer.onClick(R.id.flFemale, (holder, view) -> {
            resetSexStyles();
            UserPrefs.setSex(2);
            femaleLayout.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
            femaleText.setTextColor(-1);
            ProfileActivity.this.tvSex.setText(R.string.female_);
            holder.dismiss();
        });
        layer.onClick(R.id.lnMale, (holder, view) -> {
            resetSexStyles();
            UserPrefs.setSex(1);
            maleLayout.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
            maleText.setTextColor(-1);
            ProfileActivity.this.tvSex.setText(R.string.male_);
            holder.dismiss();
        });
        layer.show();
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        // A sex other than 1 or 2 leaves tvSex with its layout text.
        int sex = UserPrefs.getSex();
        if (sex == 1) {
            this.tvSex.setText(R.string.male_);
        } else if (sex == 2) {
            this.tvSex.setText(R.string.female_);
        }
        // value ends as height if positive, else weight, else age. For example, age 30, weight 60
        // and height 0 leave 60.
        if (UserPrefs.getAge() > 0) {
            this.value = UserPrefs.getAge();
        }
        // Only the age text depends on language. The weight and height texts never put a space
        // before the unit.
        this.tvAge.setText(String.format(UserPrefs.getLanguage().equals(
                "zh") ? "%s%s" : "%s %s", Integer.valueOf(UserPrefs.getAge()), getString(R.string.age_unit_l)));
        if (UserPrefs.getWeight() > 0) {
            this.value = UserPrefs.getWeight();
        }
        this.tvWeight.setText(String.format("%s%s", Integer.valueOf(UserPrefs.getWeight()), getString(R.string.kg)));
        if (UserPrefs.getHeight() > 0) {
            this.value = UserPrefs.getHeight();
        }
        this.tvHeight.setText(String.format("%s%s", Integer.valueOf(UserPrefs.getHeight()), getString(R.string.cm)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @OnClick({R.id.ivPageBack, R.id.cardAge, R.id.cardWeight, R.id.cardSex, R.id.cardHeight})
    public void onClick(View view) {
        // pickerType alone selects the dialog setup, so weight is 2 and height is 3 regardless of
        // the order of the cases.
        switch (view.getId()) {
            case R.id.cardAge:
                this.pickerType = 1;
                showAgeWeightHeightDialog();
                return;
            case R.id.cardHeight:
                this.pickerType = 3;
                showAgeWeightHeightDialog();
                return;
            case R.id.cardSex:
                showSexDialog();
                return;
            case R.id.cardWeight:
                this.pickerType = 2;
                showAgeWeightHeightDialog();
                return;
            case R.id.ivPageBack:
                finish();
                return;
            default:
                return;
        }
    }
}
