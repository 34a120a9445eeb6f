/*
 * Shows one VIP feature card. newInstance stores a ProBean as JSON in the arguments, and initViews
 * parses it back and fills the background, logo, title and tip. initViews reads the BindView
 * fields, so it relies on them being bound first.
 */
package com.selverio.pgf.ldzg.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.ProBean;

import app.ui.fragment.EventBaseFragment;

/**
 * Shows one VIP feature, given as a ProBean in the arguments.
 */
public class ProTipFragment extends EventBaseFragment {
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.ivType)
    public ImageView ivType;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTitleTip)
    public TextView tvTitleTip;

    public static ProTipFragment newInstance(ProBean bean) {
        ProTipFragment fragment = new ProTipFragment();
        Bundle args = new Bundle();
        // The bean travels as a JSON string, so ProBean needs no Parcelable or Serializable
        // support; the arguments are kept when the fragment is recreated.
        args.putString("bean", new Gson().toJson(bean));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_pro_tip;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // requireArguments throws for an instance not made by newInstance. bgResources and logo
        // are used as drawable resource ids.
        ProBean bean = new Gson().fromJson(requireArguments().getString("bean"), ProBean.class);
        ivBg.setImageResource(bean.bgResources);
        ivType.setImageResource(bean.logo);
        tvTitle.setText(bean.title);
        tvTitleTip.setText(bean.content);
    }
}
