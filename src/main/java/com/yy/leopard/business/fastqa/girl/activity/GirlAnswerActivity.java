/*
 * Lists the girl's answers: BestQaModel's live data fills a list that BestQaAdapter draws, and the
 * tv_text view becomes the empty hint when the list has nothing.
 */
package com.yy.leopard.business.fastqa.girl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.girl.adapter.BestQaAdapter;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.business.fastqa.girl.model.BestQaModel;
import com.yy.leopard.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答: the girl's answers and where each stands in the review.
 */
public class GirlAnswerActivity extends AppCompatActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GirlAnswerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_qa_page);
        NavigationBar bar = findViewById(R.id.top_bar);
        bar.setmCenterTitleText("我的回答");
        bar.setLeftClickListener(v -> finish());
        final TextView empty = findViewById(R.id.tv_text);
        // The adapter holds this same list, so the observer refills it in place and then notifies.
        final List<BestQaBean.QaViewsBean> data = new ArrayList<>();
        final BestQaAdapter adapter = new BestQaAdapter(R.layout.item_best_qa, data);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        BestQaModel model = ViewModelProviderHelper.getViewModel(this, BestQaModel.class);
        model.getBestQaListData().observe(this, bean -> {
            // Clearing before adding makes each reply replace the list rather than append to it.
            data.clear();
            data.addAll(bean.getQaViews());
            adapter.notifyDataSetChanged();
            empty.setText(data.isEmpty() ? "还没有回答过问题" : "");
            // The empty hint shows only when the reply holds no answers; otherwise the text view
            // is hidden.
            empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Requested after observe is registered on this activity's lifecycle, so the reply reaches
        // the observer.
        model.requestBestQaListData();
    }
}
