/*
 * Static page with a titled navigation bar, whose back button finishes it, and one text view
 * filled from a string resource.
 */
package com.yy.leopard.business.fastqa.girl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * 答题秘籍: how to answer so that answers pass the review and earn points.
 */
public class MiJiActivity extends AppCompatActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MiJiActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_fast_qa_page with GirlAnswerActivity; only the bar and tv_text are used
        // here.
        setContentView(R.layout.activity_fast_qa_page);
        NavigationBar bar = findViewById(R.id.top_bar);
        bar.setmCenterTitleText("答题秘籍");
        bar.setLeftClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.fastqa_miji);
    }
}
