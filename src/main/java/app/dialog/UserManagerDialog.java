/*
 * Dialog that lists logged-in users page by page and lets the user add one through the login flow.
 * When the window is ready it creates a DownloadPresenter whose view is a UserManagerCallback,
 * starts the first page query on a thread pool, creates the list adapter, and subscribes to user
 * events 400, 401 and 402. Query results come back through UserManagerCallback, which switches the
 * status layout between loading, empty and content and fills the adapter. RefreshListener,
 * ManagerAddClickListener and the event consumers reach into this dialog's public fields, so those
 * fields form state shared across the dialog's helper classes.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.LoginUserModel;
import com.android.model.LoginUserPageModel;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.util.AppHelper;
import app.download.presenter.DownloadPresenter;
import app.download.task3.LoginUserQueryTask;
import app.download.ui2.LoginUserAdapter;
import app.download.view.LoginUserPageView;
import app.listeners.MainActivityPermissionTask;
import app.thread.ThreadPoolManager;
import app.ui.BaseDialog;
import app.ui.provider.ActivityProvider;
import app.ui.status.StatusLayoutManager;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Two flags decide what happens after a user is selected or added: openMainOnSelect opens the main
 * activity and dismisses, and dismissOnSelect only dismisses.
 */
public class UserManagerDialog extends BaseDialog {

    public StatusLayoutManager stateView;
    public RecyclerView recyclerView;

    public RelativeLayout addUserLayout;

    /**
     * Created by createAdapter and replaced whenever that method runs again; callers check for
     * null first so loaded rows are kept.
     */
    public LoginUserAdapter userAdapter;

    /**
     * Page number passed to LoginUserQueryTask; at 1, onSuccess clears the list before adding
     * results.
     */
    public int pageIndex = 1;
    /**
     * Last page received; while it is null, showLoading displays the loading state.
     */
    public LoginUserPageModel pageModel;
    public DownloadPresenter presenter;

    public boolean dismissOnSelect = false;
    public boolean openMainOnSelect;

    /**
     * The argument order tells the two constructors apart: (boolean, Activity) sets
     * dismissOnSelect, and (Activity, boolean) sets openMainOnSelect, leaving the other flag
     * false.
     */
    public UserManagerDialog(boolean dismissOnSelect, Activity activity) {
        super(activity, R.style.DefaultDialogTheme);
        this.dismissOnSelect = dismissOnSelect;
    }

    public UserManagerDialog(Activity activity, boolean openMain) {
        super(activity, R.style.DefaultDialogTheme);
        this.openMainOnSelect = openMain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_manager;
    }

    @Override
    public void onWindowReady() {
        // The presenter must exist before loadPage, because loadPage reads presenter.presenter and its
        // view.
        presenter = new DownloadPresenter(activity, new UserManagerCallback(this));
        // The query is started before createAdapter runs, so onSuccess relies on the adapter
        // existing by the time results arrive.
        loadPage();
        createAdapter();
        // Event 400 inserts a selected user at the top of the list, and event 402 handles a user
        // that has just been saved.
        subscribeData(400, LoginUserModel.class, new UserSelectListener(this));
        subscribeData(401, LoginUserModel.class, new SelectUserConsumer(this));
        subscribeData(402, LoginUserModel.class, new UserAddedListener(this));
    }

    @Override
    public void initViews() {
        // Resets paging each time the views are built, so a reopened dialog starts again from the
        // first page.
        pageIndex = 1;
        TextView tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_user_list);
        addUserLayout = findViewById(R.id.rl_add_user);
        RelativeLayout contentLayout = findViewById(R.id.rl_message_content);
        tvTitle.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
        StatusLayoutManager.StatusLayoutBuilder builder = new StatusLayoutManager.StatusLayoutBuilder(getContext());
        builder.useWhiteLayouts();
        builder.container = contentLayout;
        builder.setEmptyLayoutId(R.layout.view_account_state_empty_white);
        // The status layout runs RefreshListener on completion, which reloads the list from page
        // 1.
        builder.adapter = new RefreshListener(this);
        stateView = builder.build();
    }

    /**
     * The add-user row starts the login flow instead of editing the list directly.
     */
    @Override
    public void onContentReady() {
        addUserLayout.setOnClickListener(new ManagerAddClickListener(this));
    }

    public final void loadPage() {
        // onEmpty runs before the query starts. It shows the loading state only while no page has
        // been loaded yet.
        app.download.task3.DownloadPresenter repository = (app.download.task3.DownloadPresenter) presenter.presenter;
        ((UserManagerCallback) repository.loginUserView).showLoading();
        // Requests page pageIndex at 20 users per page on the fixed pool, off the calling thread.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new LoginUserQueryTask(repository, pageIndex, 20));
    }

    /**
     * Always builds a new empty adapter with a vertical linear layout, dropping any rows already
     * shown.
     */
    public final void createAdapter() {
        userAdapter = new LoginUserAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(userAdapter);
    }

    /**
     * Looks up the running MainActivity and posts the permission task on its view pager, so the
     * task runs on that view's thread. If MainActivity or its pager is missing nothing happens,
     * and exceptions are only printed.
     */
    public void openMainActivity() {
        try {
            MainActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getActivity(MainActivity.class);
            if (activity != null && activity.viewPager != null) {
                activity.viewPager.post(new MainActivityPermissionTask(activity));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Receives query results through a weak reference, so a pending query does not keep a closed
     * dialog alive; every method returns without effect once the dialog has been collected.
     */
    public static class UserManagerCallback implements LoginUserPageView {
        public WeakReference<UserManagerDialog> dialogRef;

        public UserManagerCallback(UserManagerDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onError(int errorCode, String error) {
            UserManagerDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            // Error code 510 is handled as an empty result: paging resets, the adapter is made
            // sure to exist, and the empty layout is shown. Any other code hides the list and
            // shows the error text as a toast.
            if (errorCode == 510) {
                dialog.pageIndex = 1;
                if (dialog.recyclerView != null) {
                    dialog.recyclerView.scrollToPosition(0);
                }
                if (dialog.userAdapter == null) {
                    dialog.createAdapter();
                }
                dialog.stateView.showEmpty();
            } else {
                dialog.recyclerView.setVisibility(View.GONE);
                AppHelper.showToast(error);
            }
        }

        /**
         * Stores the page, shows the list in the content state, and adds the page's results to the
         * adapter.
         */
        @Override
        public void onSuccess(LoginUserPageModel data) {
            LoginUserPageModel page = data;
            UserManagerDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.pageModel = page;
                dialog.recyclerView.setVisibility(View.VISIBLE);
                dialog.stateView.showContent();
                List<LoginUserModel> results = page.getResults();
                // A first-page result replaces the rows, so a refresh never duplicates users; any
                // other page index appends, for example 20 new rows after the 20 from page 1.
                if (dialog.pageIndex == 1) {
                    dialog.userAdapter.getData().clear();
                }
                dialog.userAdapter.addData(results);
            }
        }

        @Override
        public void showLoading() {
            UserManagerDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            // The full loading state shows only before any page has arrived, so loading a later
            // page keeps the current rows visible.
            if (dialog.pageModel == null) {
                dialog.stateView.showLoading();
            }
        }
    }

}
