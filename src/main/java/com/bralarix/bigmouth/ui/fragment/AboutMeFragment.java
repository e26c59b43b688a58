/*
 * Shows the profile tab as a grid of tool entries and routes each tap to an action: a profile
 * entry, a contact dialog, logout, and two extra entries that open other activities. The entry
 * list is built once in onCreate and handed to the inner grid adapter in onCreateView. A tap's
 * position indexes directly into that list's order. onViewCreated subscribes to the referral view
 * model so that a successful result copies the code to the clipboard and confirms it in a dialog.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ReferralCo;
import com.bralarix.bigmouth.databinding.FragmentAboutMeBinding;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.ui.activity.ReferralCodeActivity;
import com.bralarix.bigmouth.ui.activity.TestActivity;
import com.bralarix.bigmouth.utils.Tools;
import com.bralarix.bigmouth.utils.WriteToClipboard;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.ReferralViewModel;

import java.util.ArrayList;
import java.util.List;

public class AboutMeFragment extends Fragment {
    FragmentAboutMeBinding binding;
    List<Tools>            mList;

    ToolsGridViewAdapter toolsGridViewAdapter;
    ReferralViewModel referralViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: onItemClick maps positions to these entries by index, so inserting or
        // reordering an entry means updating that mapping too.
        mList= new ArrayList<>();
        mList.add(new Tools(R.drawable.bigmouth1, "个人资料"));
        mList.add(new Tools(R.drawable.chat1, "联系开发者"));
        mList.add(new Tools(R.drawable.logout, "登录注销"));
        // The last two entries are appended only when the loaded user's phone equals this fixed
        // number, giving five entries instead of three.
        if(UserUtils.load().getPhone().equals("13800000000")) {
            mList.add(new Tools(R.drawable.update, "控制台"));
            mList.add(new Tools(R.drawable.referral, "推荐码生成"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentAboutMeBinding.inflate(inflater,container,false);
        toolsGridViewAdapter = new ToolsGridViewAdapter(requireContext(), mList);
        binding.gridViewTools.setAdapter(toolsGridViewAdapter);
        // Positions 3 and up are only reachable when the extra entries exist; with three entries
        // the grid offers positions 0 to 2 only, and every position from 4 up falls to the
        // referral branch.
        binding.gridViewTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showUserInfo();
                } else if (position == 1) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("作者微信号：example_dev")
                            .create().show();
                } else if (position == 2) {
                    logout();
                } else if (position == 3) {
                    showController();
                }else {
                    newReferralCode();
                }
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        referralViewModel=new ViewModelProvider(this).get(ReferralViewModel.class);
        // Bound to the view lifecycle so the observer stops with the view; null content or a
        // failed response is ignored, and only a success copies the code and shows it.
        referralViewModel.getReferralResponse().observe(getViewLifecycleOwner(), new Observer<Event<SingleResponse<ReferralCo>>>() {
            @Override
            public void onChanged(Event<SingleResponse<ReferralCo>> singleResponseEvent) {
                SingleResponse<ReferralCo> singleResponse = singleResponseEvent.getContentIfNotHandled();
                if(singleResponse!=null && singleResponse.getSuccess()){
                    String referralCode=singleResponse.getData().getReferralCode();
                    // 将推荐码写入系统剪贴板
                    WriteToClipboard.copyTextToClipboard(getContext(), referralCode);
                    AlertDialog.Builder b=   new AlertDialog.Builder(getContext());
                    b.setMessage("推荐码："+referralCode+" 已经生成并放到了系统粘贴板上，请直接粘贴使用");
                    b.create().show();
                }
            }
        });

    }



    /**
     * Clears the stored user and the current book, then starts MainActivity with CLEAR_TASK and
     * NEW_TASK so the existing back stack, including this screen, is discarded and Back cannot
     * return to it.
     */
    private void logout() {
        UserUtils.delete();
        BigmouthApplication.getInstance().clearCurrBook();
        Intent homeIntent=new Intent(requireActivity(), MainActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    private void showController() {
        Intent intent=new Intent(requireActivity(), TestActivity.class);
        startActivity(intent);
    }
    private void newReferralCode() {
        Intent intent=new Intent(requireActivity(), ReferralCodeActivity.class);
        startActivity(intent);

    }

    private void showUserInfo() {
    }



    class ToolsGridViewAdapter extends BaseAdapter {

        Context   context;
        List<Tools> list;

        public ToolsGridViewAdapter(Context context, List<Tools> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the grid passes one in and inflates only otherwise; text
            // and icon are rebound on every call because a recycled row still shows its previous
            // entry.
            if(view==null) view= LayoutInflater.from(context).inflate(R.layout.adapter_tools,viewGroup,false);
            Tools tools =list.get(i);
            TextView textView=view.findViewById(R.id.textView_toolsTxt);
            textView.setText(tools.getToolsTxt());
            ImageView imageView=view.findViewById(R.id.imageView2);
            imageView.setImageResource(tools.getBmId());
            return view;
        }
    }

}
