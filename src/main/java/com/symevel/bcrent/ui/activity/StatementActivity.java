/*
 * Rental-statement screen whose rows open rule pages through presenter.go2Web, passing a title and
 * a site-relative page path, and whose service row offers to dial the service number. Calling and
 * adding the number to contacts each first check a runtime permission; when it is missing they
 * request it with a code, and onRequestPermissionsResult retries the matching action on grant or
 * shows a denial tip. initView also builds two popups, a call-or-add-contact menu and a
 * new-or-existing-contact menu, that dim the window while shown and restore it on dismiss; their
 * buttons arrive in onClick. The presenter is created in initPresenter and released in onDestroy.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;
import com.symevel.bcrent.utils.DialogUtils;

/*
 * 租车声明
 */
public class StatementActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView, View.OnClickListener
{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_statement)
    LinearLayout activity_statement;

    @OnClick(R.id.iv_back)
    void back()
    {
        finish();
    }

    /**
     * Each row id maps to a fixed title and page path; an id outside these cases falls through the
     * switch and nothing happens.
     */
    @OnClick({R.id.tv_statement_service, R.id.tv_statement_hyrz, R.id.tv_statement_hutk,
            R.id.tv_statement_jyzn, R.id.tv_statement_xgcl, R.id.tv_statement_wzcl, R.id.tv_statement_cjwt, R.id.tv_statement_cdzn})
    void operate(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_statement_service:
                ShowDialDialog();
                break;
            case R.id.tv_statement_hutk:
                presenter.go2Web("会员条款", "/html/wx/html/rule/hyfwxy.html");
                break;
            case R.id.tv_statement_hyrz:
                presenter.go2Web("会员认证", "/html/wx/html/rule/hyrz.html");
                break;
            case R.id.tv_statement_jyzn:
                presenter.go2Web("加油指南", "/html/wx/html/rule/jyzn.html");
                break;
            case R.id.tv_statement_xgcl:
                presenter.go2Web("事故处理", "/html/wx/html/rule/sgcl.html");
                break;
            case R.id.tv_statement_wzcl:
                presenter.go2Web("违章处理", "/html/wx/html/rule/wzcl.html");
                break;
            case R.id.tv_statement_cjwt:
                presenter.go2Web("常见问题", "/html/wx/html/rule/cjwt.html");
                break;
            case R.id.tv_statement_cdzn:
                presenter.go2Web("充电指南", "/html/wx/html/rule/cdzn.html");
                break;
        }
    }

    /**
     * It shows the dial dialog
     */
    private void ShowDialDialog()
    {
        // The positive button builds an ACTION_CALL intent whose URI is "tel:" followed by the
        // service_no string, the same number shown in the dialog.
        DialogUtils.commonDialog(this, R.string.dial, R.string.service_no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.service_no)));
                // ACTION_CALL needs CALL_PHONE granted at runtime. The request uses
                // PERMISSION_CHECK, so on grant the result handler runs call(), which dials
                // directly, rather than reopening this dialog.
                if (ActivityCompat.checkSelfPermission(StatementActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    //进行权限请求
                    ActivityCompat.requestPermissions(StatementActivity.this,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            PERMISSION_CHECK);
                }
                else
                {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_statement;
    }

    @Override
    protected void initPresenter()
    {
        // The presenter is initialised right after construction, before initView runs.
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId)
    {
        // Both showTips overloads anchor the Snackbar on the root layout, so they need the view
        // binding to have run.
        Snackbar.make(activity_statement, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg)
    {
        Snackbar.make(activity_statement, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView()
    {
        tv_title.setText(R.string.rent_statement);
        // The popups are built here, once, so the show methods and onClick can use them; both
        // fields stay null until this runs.
        initPopWindow();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is released after the superclass teardown, so it must not be used once the
        // activity is destroyed.
        presenter.release();
    }

    /**
     * Call-or-add popup and add-contact popup; both are created in initPopWindow and never
     * replaced.
     */
    private PopupWindow pCWindow = null;
    private PopupWindow pAWindow = null;

    /**
     * 返回关闭，背景透明度还原
     */
    private void initPopWindow()
    {
        View popCView = View.inflate(this, R.layout.dialog_call_add, null);
        pCWindow = new PopupWindow(popCView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pCWindow.setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it, which fires the dismiss listener below.
        pCWindow.setFocusable(true);
        pCWindow.setOutsideTouchable(true);
        pCWindow.update();
        pCWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Undoes showPopCWindow: alpha goes back to 1.0 and the dim flag is cleared, then
                // setAttributes applies the change to the window.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        if (popCView != null)
        {
            // Both buttons send their clicks to this activity's onClick, which tells them apart by
            // id.
            popCView.findViewById(R.id.tv_dialog_call).setOnClickListener(this);
            popCView.findViewById(R.id.tv_dialog_add_contact).setOnClickListener(this);
        }

        // Built the same way as the first popup; its dismiss listener restores the window in the
        // same way.
        View popAView = View.inflate(this, R.layout.dialog_add_contact, null);
        pAWindow = new PopupWindow(popAView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pAWindow.setTouchable(true);
        pAWindow.setFocusable(true);
        pAWindow.setOutsideTouchable(true);
        pAWindow.update();
        pAWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        if (popAView != null)
        {
            // Choices for saving the service number as a new contact or adding it to an existing
            // one, both handled in onClick.
            popAView.findViewById(R.id.tv_dialog_add_new).setOnClickListener(this);
            popAView.findViewById(R.id.tv_dialog_add_2_exist).setOnClickListener(this);
        }
    }

    private void showPopCWindow(View parent)
    {
        // Dims the activity window to alpha 0.4 before showing the popup centered over parent; the
        // popup's dismiss listener sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        pCWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void showPopAWindow(View parent)
    {
        // Same dimming as showPopCWindow, applied before the add-contact popup appears.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        pAWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view)
    {
        // Each button dismisses its own popup before acting, so its dismiss listener restores the
        // window first. The add-contact button chains from the first popup to the second,
        // re-dimming the window.
        switch (view.getId())
        {
            case R.id.tv_dialog_add_contact:
                pCWindow.dismiss();
                showPopAWindow(activity_statement);
                break;
            case R.id.tv_dialog_call:
                pCWindow.dismiss();
                call();
                break;
            case R.id.tv_dialog_add_new:
                pAWindow.dismiss();
                addNew();
                break;
            case R.id.tv_dialog_add_2_exist:
                pAWindow.dismiss();
                add2Exist();
                break;
            default:
                break;
        }
    }

    /**
     * 加入到现有联系人
     */
    private void add2Exist()
    {
        // ACTION_INSERT_OR_EDIT with the contact item type lets the user pick an existing contact,
        // with the service number prefilled as a work phone.
        Intent oldConstantIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        oldConstantIntent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        oldConstantIntent.putExtra(ContactsContract.Intents.Insert.PHONE, getString(R.string.service_no));
        oldConstantIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        // The permission is checked only when some app can handle the intent; if none can, the
        // method returns without any message.
        if (oldConstantIntent.resolveActivity(getPackageManager()) != null)
        {
            if (ActivityCompat.checkSelfPermission(StatementActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            {
                //进行权限请求
                ActivityCompat.requestPermissions(StatementActivity.this,
                        new String[]{android.Manifest.permission.WRITE_CONTACTS},
                        ADD_2_EXIST);
            }
            else
            {
                startActivity(oldConstantIntent);
            }
        }
    }

    /**
     * 加入新联系人
     */
    private void addNew()
    {
        Intent addIntent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(
                Uri.parse("content://com.android.contacts"), "contacts"));
        // Each setType call replaces the previous type, so the intent carries raw_contact, the
        // last one set.
        addIntent.setType("vnd.android.cursor.dir/person");
        addIntent.setType("vnd.android.cursor.dir/contact");
        addIntent.setType("vnd.android.cursor.dir/raw_contact");
        // The service number fills both the name and a mobile-type phone entry of the new contact.
        addIntent.putExtra(ContactsContract.Intents.Insert.NAME, getString(R.string.service_no));
        addIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, getString(R.string.service_no));
        if (ActivityCompat.checkSelfPermission(StatementActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
        {
            //进行权限请求
            ActivityCompat.requestPermissions(StatementActivity.this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    ADD_NEW);
        }
        else
        {
            startActivity(addIntent);
        }
    }

    /**
     * Request codes come back unchanged in onRequestPermissionsResult, whose cases match on these
     * constants.
     */
    private static final int PERMISSION_PHONE = 0;
    /**
     * Used by both the dial dialog and call(), so a grant under this code always continues with
     * call().
     */
    private static final int PERMISSION_CHECK = 1;
    private static final int ADD_NEW = 2;
    private static final int ADD_2_EXIST = 3;

    /**
     * 直接拨打客服电话
     */
    private void call()
    {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.service_no)));
        // Same CALL_PHONE check as the dial dialog. On grant, the result handler calls this method
        // again, and this time the check passes and the call starts.
        if (ActivityCompat.checkSelfPermission(StatementActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            //进行权限请求
            ActivityCompat.requestPermissions(StatementActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    PERMISSION_CHECK);
        }
        else
        {
            startActivity(intent);
        }
    }

    /**
     * 权限申请
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // One permission is requested per code, so only grantResults[0] is read. An empty array,
        // as for an interrupted request, counts as a denial and shows the permission_deny tip.
        switch (requestCode)
        {
            // On grant, reopens the dial dialog so the user confirms again.
            case PERMISSION_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    ShowDialDialog();
                }
                else
                {
                    showTips(R.string.permission_deny);
                }
                break;
            // On grant, call() runs again, rechecks the permission and starts the call.
            case PERMISSION_CHECK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    call();
                }
                else
                {
                    showTips(R.string.permission_deny);
                }
                break;
            // On grant, addNew rebuilds its intent and, with the permission now held, opens the
            // contact editor.
            case ADD_NEW:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    addNew();
                }
                else
                {
                    showTips(R.string.permission_deny);
                }
                break;
            // On grant, add2Exist runs again, including its check that some app can handle the
            // intent.
            case ADD_2_EXIST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    add2Exist();
                }
                else
                {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }

}
