/*
 * Lists recommended users for a task whose type comes from the arguments, with every user chosen
 * at first, and sends the chosen IDs to complete the task. initDataObserver subscribes to three
 * TaskModel LiveData streams and requests the task for the type that initViews read. The response
 * fills the shared lists simpleUserInfos and chooseUsers. Tapping a row toggles that user, and
 * tv_send is enabled only while someone is chosen. Send joins the chosen IDs with commas and calls
 * completeRecommendTask; a completion posts ScenarioMatchSucessEvent(0) and dismisses, while an
 * error only shows a toast.
 */
package com.yy.leopard.business.space.dialog;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.base.BaseBindingDialog;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.adapter.RecommendTaskUserAdapter;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.space.response.GetRecommendTaskResponse;
import com.yy.leopard.business.user.bean.ExpandSimpleUserinfo;
import com.yy.leopard.databinding.DialogRecommendTaskBinding;
import com.yy.leopard.event.ScenarioMatchSucessEvent;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendTaskDialog extends BaseBindingDialog<DialogRecommendTaskBinding> implements View.OnClickListener {

    /**
     * Created in initDataObserver; onClick needs it for the send request.
     */
    private TaskModel model;
    /**
     * 6 and 7 set the send label; any other value keeps the label from the layout.
     */
    private int type;
    private RecommendTaskUserAdapter recommendTaskUserAdapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<ExpandSimpleUserinfo> simpleUserInfos = new ArrayList<>();
    /**
     * IDs in the order they were chosen; this order is the order they are sent in.
     */
    private List<Long> chooseUsers = new ArrayList<>();


    public static RecommendTaskDialog newInstance(Bundle bundle) {
        RecommendTaskDialog dialog = new RecommendTaskDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The int is boxed and stored as a Serializable; getInt in initViews still reads it because
     * the stored object is an Integer.
     */
    public static Bundle createBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        return bundle;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // Stays 0 when there are no arguments or the key is absent.
            type = getArguments().getInt("type", 0);
        }
        switch (type) {
            case 6:
                mBinding.tvSend.setText("打招呼 Hi~");
                break;
            case 7:
                mBinding.tvSend.setText("关注他");
                break;
        }

        // chooseUsers is still empty here, so send starts disabled until data arrives.
        mBinding.tvSend.setEnabled(chooseUsers.size() > 0 ? true : false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        recommendTaskUserAdapter = new RecommendTaskUserAdapter(getActivity(), R.layout.item_recommend_task, simpleUserInfos);
        mBinding.recyclerView.setAdapter(recommendTaskUserAdapter);


    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.get(this, TaskModel.class);
        model.getGetRecommendTaskData().observe(this, new Observer<GetRecommendTaskResponse>() {
            @Override
            public void onChanged(@Nullable GetRecommendTaskResponse getRecommendTaskResponse) {
                // A null response is ignored and the list is left as it was.
                if (getRecommendTaskResponse != null) {
                    mBinding.tvTaskName.setText(getRecommendTaskResponse.getTaskName());
                    initRecycleData(getRecommendTaskResponse);
                }
            }
        });
        // Requests the task for the current type; the observer above fills the list when the
        // response arrives.
        model.getRecommendTask(type);


        model.getmCompleteRecommendTaskData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse integer) {
                // The response is not inspected; any emission posts the event and closes the
                // dialog.
                EventBus.getDefault().post(new ScenarioMatchSucessEvent(0));
                dismiss();
            }
        });
        
        model.getErrorStatData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Only a toast; the dialog stays open so send can be tapped again.
                ToolsUtil.showToast("请求失败");
            }
        });
    }

    private void initRecycleData(GetRecommendTaskResponse getRecommendTaskResponse) {
        // Both lists are reset so a repeated response replaces the list instead of adding to it.
        // Every user starts chosen: users with IDs 5, 8, 9 give chooseUsers [5, 8, 9] and an
        // enabled send.
        simpleUserInfos.clear();
        chooseUsers.clear();
        List<ExpandSimpleUserinfo> users = getRecommendTaskResponse.getUsers();
        for (int i = 0; i < users.size(); i++) {
            users.get(i).setChoose(true);
            chooseUsers.add(users.get(i).getUserId());
        }
        simpleUserInfos.addAll(users);
        recommendTaskUserAdapter.notifyDataSetChanged();
        mBinding.tvSend.setEnabled(chooseUsers.size() > 0 ? true : false);
    }

    @Override
    public void initEvents() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvSend.setOnClickListener(this);
        // Only taps on cl_main inside a row toggle a choice; i is the row's position in
        // simpleUserInfos.
        recommendTaskUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.cl_main:
                        chooseOneUser(i);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void chooseOneUser(int i) {
        // A newly chosen user is appended, so chooseUsers keeps the tap order. remove is given a
        // Long, so List.remove(Object) drops that ID rather than an index.
        simpleUserInfos.get(i).setChoose(!simpleUserInfos.get(i).isChoose());
        if (simpleUserInfos.get(i).isChoose()) {
            chooseUsers.add(simpleUserInfos.get(i).getUserId());
        } else {
            if (chooseUsers.contains(simpleUserInfos.get(i).getUserId())) {
                chooseUsers.remove(simpleUserInfos.get(i).getUserId());
            }
        }
        mBinding.tvSend.setEnabled(chooseUsers.size() > 0 ? true : false);
        recommendTaskUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The current attributes are written back unchanged; the size is set in onActivityCreated.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to come before super.onActivityCreated, which sets the window
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //设置Dialog的各种属性
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明背景，去掉默认的白色背景
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置全屏
    }


    @Override
    public int getContentViewId() {
        return R.layout.dialog_recommend_task;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_send:
                // Joins the chosen IDs with commas and no trailing comma: [5, 9] gives "5,9", and
                // an empty list gives "".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < chooseUsers.size(); i++) {
                    if (i < chooseUsers.size() - 1) {
                        builder.append(String.valueOf(chooseUsers.get(i)) + ",");
                    } else {
                        builder.append(chooseUsers.get(i));
                    }
                }
                model.completeRecommendTask(type, builder.toString());
                break;
            default:
                break;
        }

    }

}
