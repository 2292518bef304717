/*
 * Shows a car-pooling form with start, end and count fields, and checks on confirm that all three
 * are filled in. The root view is inflated once and cached in mViewContent, so later onCreateView
 * calls reuse the same view and the field references that initView looked up from it. The confirm
 * button shows a Snackbar on the root layout: a warning if any field is empty, otherwise a message
 * asking the user to wait.
 */
package com.symevel.bcrent.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symevel.bcrent.R;

/*
 * 拼车界面
 */
public class ShareCarFragment extends Fragment
{
    /**
     * Cached root view, kept across onCreateView calls so the inflated layout and the field
     * references taken from it stay valid when the fragment's view is recreated.
     */
    private View mViewContent;
    private static String TAG = ShareCarFragment.class.getSimpleName();
    private RelativeLayout relative;
    private EditText start;
    private EditText end;
    private EditText count;
    private TextView btn_sure;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate and look up children only on the first call; later calls skip both and return
        // the cached view.
        if (mViewContent == null)
        {
            mViewContent = inflater.inflate(R.layout.fragment_share_car, container, false); //初始化布局文件
            initView();
        }
        // A reused view may still hang under the container from an earlier call, and a view can
        // have only one parent, so it is detached here before being returned for attachment again.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null)
        {
            parent.removeView(mViewContent);
        }
        return mViewContent;
    }

    /**
     * Must run after mViewContent is inflated, since every lookup reads from it.
     */
    private void initView()
    {
        relative = (RelativeLayout) mViewContent.findViewById(R.id.relative);
        start = (EditText) mViewContent.findViewById(R.id.start);
        end = (EditText) mViewContent.findViewById(R.id.end);
        count = (EditText) mViewContent.findViewById(R.id.count);
        btn_sure = (TextView) mViewContent.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String mstart = start.getText().toString();
                String mEnd = end.getText().toString();
                String mcount = count.getText().toString();
                // TextUtils.isEmpty is true for null or zero length, so whitespace-only input such
                // as " " counts as filled in.
                if (TextUtils.isEmpty(mstart) || TextUtils.isEmpty(mEnd) || TextUtils.isEmpty(mcount))
                {
                    Snackbar.make(relative,"请把信息填写完整", Snackbar.LENGTH_LONG).show();
                }else {
                    Snackbar.make(relative,"请静心等待拼车", Snackbar.LENGTH_LONG).show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    },2000);
                }
            }
        });
    }

}
