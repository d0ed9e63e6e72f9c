/*
 * Shows a nested help menu as a drill-down list and can email the whole menu as an HTML
 * attachment. A background task loads the help configuration, and makeHelpInfoWithItems turns its
 * flat entries into HelpItems, where menu and endMenu entries bracket their children. array holds
 * that full list, tempArray holds the rows HelpAdapter currently shows, and currentHelpItems is a
 * stack of the menus entered. Tapping a row acts on its type, opening links, screens, alerts or a
 * submenu, and back handling pops the stack.
 */
package com.bridabex.subtemp.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.leftMenu.ApplicationInfoFragment;
import com.bridabex.subtemp.loadconfiguration.core.loaders.GeneralConfigLoader;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.main.MainActivity;
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.services.EmailService;
import com.bridabex.subtemp.utilities.BundleHelper;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.JSONSerialization;
import com.bridabex.subtemp.utilities.ProgressDialogManager;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class HelpFragment extends BaseFragment {

    /**
     * Full flat list in configuration order, including endMenu markers. It is replaced as a whole
     * when a configuration arrives.
     */
    private List<HelpItem> array = new ArrayList<>();
    /**
     * Rows currently shown. HelpAdapter reads this list directly, so every reassignment must be
     * followed by notifyDataSetChanged, here via updateControls.
     */
    private List<HelpItem> tempArray = new ArrayList<>();
    /**
     * Stack of menu items the user has entered, with the newest at the end. Empty means no submenu
     * is open.
     */
    private ArrayList<HelpItem> currentHelpItems = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Host activity, set in onAttach and cleared in onDetach. It is used for the action bar and
     * for video playback.
     */
    private FragmentActivity callback;

    /**
     * Returns true when it consumed the back press by leaving a submenu, and false when no submenu
     * is open so the caller can handle the press. The popped menu's level is the menuId of the
     * list that contained it, or 1 at the top, so that list is shown again. Unlike
     * changeList(HelpItem, boolean), this path prepends no title row.
     */
    public boolean backPressed() {
        if (currentHelpItems.size() > 0){
            HelpItem previousItem = currentHelpItems.get(currentHelpItems.size() - 1);
            tempArray = getItemsListByParent(previousItem.level);
            currentHelpItems.remove(currentHelpItems.size() - 1);
            updateControls();
            // Scrolls back to the first row of the new list.
            list.setSelection(0);
            return true;
        }
        return false;
    }

    private LinearLayout parentView;

    private ListView list;
    private HelpAdapter adapter;

    /**
     * Renders one item as an HTML fragment for htmlHelp. A title becomes h1 and a level-1 section
     * becomes h2, or an empty string if the title is null. Anything else, including deeper
     * sections, is the title followed by the text, wrapped in a link when url is set. For example,
     * an item with title Help, null text and a url yields an anchor whose body is Help.
     */
    private String HtmlItem(HelpItem item) {
        String result = "";
        if (item.type.equalsIgnoreCase("title")) {
            if (item.title != null) {
                result = "<h1>" + item.title + "</h1>";
            }
        } else if (item.type.equalsIgnoreCase("section") && item.level == 1) {
            if (item.title != null) {
                result = "<h2>" + item.title + "</h2>";
            }
        } else {
            String str = "";
            if (item.title != null) {
                str += item.title;
            }

            if (item.text != null) {
                str += item.text;
            }

            if (item.url != null) {
                result = "<a href=" + item.url + ">" + str + "</a>";
            } else {
                result += str;
            }
        }
        return result;
    }

    /**
     * Shows the items directly under the given level with no header row. LoadHelpTask calls it
     * with 1 to show the top level.
     */
    private void changeList(int parent) {
        tempArray = getItemsListByParent(parent);
        updateControls();
        list.setSelection(0);
    }

    /**
     * Opens a submenu by showing the items whose level equals the menu's menuId. A copy of the
     * menu, retyped as title, goes first so the adapter draws it as the header, while the original
     * in array stays typed menu. With inPrev false the menu is pushed onto currentHelpItems so
     * back can return; with true it is shown without pushing. For example, a menu with menuId 3
     * shows every non-endMenu item of level 3 under a header carrying its title.
     */
    private void changeList(HelpItem item, boolean inPrev) {
        tempArray = getItemsListByParent(item.menuId);
        if (!inPrev)
            currentHelpItems.add(item);
        HelpItem newItem = (HelpItem) item.cloneHelpItem();
        newItem.type = "title";
        tempArray.add(0, newItem);
        updateControls();
        list.setSelection(0);
    }

    /**
     * Returns a new list, in array order, of the items whose level equals parent. endMenu markers
     * are skipped because they only close a menu.
     */
    private ArrayList<HelpItem> getItemsListByParent(int parent) {
        ArrayList<HelpItem> resultArray = new ArrayList<>();
        for (HelpItem item : array) {
            if (!item.type.equalsIgnoreCase("endMenu") && item.level == parent) {
                resultArray.add(item);
            }
        }
        return resultArray;
    }

    /**
     * Results arrive through the subscribe callbacks. A failed load is only logged and leaves the
     * list as it was.
     */
    private void helpConfigFromCloud() {
        GeneralConfigLoader.INSTANCE.loadHelp().subscribe(configurationEntity -> {
            updateViewWithHelpConfig(configurationEntity);
        }, throwable -> {
            ZYLog.log("Failed to load help config");
        });
    }

    /**
     * Builds the exported document from the full array, nesting list tags as levels change. level
     * tracks the level of the last item: a rise opens one ul and a drop closes one, whatever the
     * size of the step, because levels are menuIds rather than depths. sectionCount is only ever 0
     * or 1 and marks an open ul started after a section; sectionLevel records the level where that
     * list opened.
     */
    private String htmlHelp() {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><body>");

        int level = 1;
        int sectionLevel = 1;
        int sectionCount = 0;

        for ( HelpItem item: array) {
            // When a new section arrives while a section list is open at the current level, the
            // earlier section's list is closed first.
            if (item.type.equalsIgnoreCase("section") && sectionCount > 0) {
                if (item.level == level ) {
                    html.append("</ul>");
                }
                sectionCount--;
            }

            if (item.level > level ) {
                html.append("<ul>");
                level = item.level;
            } else if (item.level < level ){
                html.append("</ul>");
                if (sectionLevel > item.level && sectionCount == 1) {
                    html.append("</ul>");
                }
                level = item.level;
            }

            // endMenu items emit no markup, but they still move level in the step above.
            if (!item.type.equalsIgnoreCase("endMenu")) {
                // Top-level titles and sections become headings outside any li; every other item
                // becomes a list entry.
                if ((item.type.equalsIgnoreCase("section") || item.type.equalsIgnoreCase("title")) && item.level == 1) {
                    html.append(HtmlItem(item));
                } else {
                    html.append("<li>");
                    html.append(HtmlItem(item));
                    html.append("</li>");
                }
            }



            // A section starts a list only when no section list is open, so the items that follow
            // nest under its heading.
            if (item.type.equalsIgnoreCase("section")) {
                if (sectionCount == 0) {
                    html.append("<ul>");
                    sectionCount++;
                    sectionLevel = item.level;
                }
            }

        }
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Converts raw maps, in order, into HelpItems and tracks open menus in parents. Menus get
     * menuIds 2, 3, 4 and so on in order of appearance, which never clash with the top level 1;
     * non-menu items keep menuId 0. Example: section, menu, web, endMenu, about gives levels 1, 1,
     * 2, 2, 1, and the menu gets menuId 2. The endMenu's level is taken before the pop, so it
     * carries the level of the menu it closes. Each endMenu needs an open menu; an unmatched one
     * calls remove(-1) and throws IndexOutOfBoundsException.
     */
    private ArrayList<HelpItem> makeHelpInfoWithItems(List<Map<String, String>> array) {
        ArrayList<HelpItem> resultArray = new ArrayList<>();
        ArrayList<HelpItem> parents = new ArrayList<>();

        int maxAutoId = 1;
        for (Map<String, String> dic : array) {
            HelpItem item = new HelpItem();
            // A missing title or imageName falls back to a localized unknown string, and a missing
            // type falls back to unknown. This keeps the later equalsIgnoreCase and trim calls
            // from meeting null.
            item.title = dic.get("title") != null ? dic.get("title") : getActivity().getString(R.string.unknown);
            item.type = dic.get("type") != null ? dic.get("type") : "unknown";
            item.imageName = dic.get("imageName") != null ? dic.get("imageName") : getActivity().getString(R.string.unknown);
            if (parents.size() == 0) {
                item.level = 1;
            } else {
                item.level = parents.get(parents.size() - 1).menuId;
            }
            if (dic.get("text") != null) {
                item.text = dic.get("text");
            }

            if (dic.get("url") != null) {
                item.url = dic.get("url");
            }
            resultArray.add(item);
            if (item.type.equalsIgnoreCase("menu")) {
                maxAutoId++;
                item.menuId = maxAutoId;
                parents.add(item);
            } else if (item.type.equalsIgnoreCase("endMenu")) {
                parents.remove(parents.size() - 1);
            }
        }
        return resultArray;
    }

    /**
     * Replaces the whole menu only when the help list key is present. tempArray is pointed at the
     * full flat list here and is narrowed only by changeList.
     */
    private void makeHelpInfoWithJSON(Map<String, List<Map<String, String>>> jsonDict) {
        List<Map<String, String>> helpData = jsonDict.get("ZY_ztHelp");
        if (helpData != null) {
            array = makeHelpInfoWithItems(helpData);
            tempArray = array;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the main frame to the given screen and adds it to the back stack so back returns to
     * help. commitAllowingStateLoss avoids an exception when the activity state is already saved.
     */
    private void replaceFragment(Fragment fragment){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private String fileToRemove;

    /**
     * Writes the HTML export to external storage as help_menu.html and opens an email with that
     * file attached. The returned path is stored in fileToRemove and passed as the attachment. The
     * subject template is filled with the app name.
     */
    private void shareAction() {
        String html = htmlHelp();
        fileToRemove = BundleHelper.writeExternalFile(getActivity(), html, "help_menu.html");
        String emailSubjectTemplate = getActivity().getString(R.string.s_help);
        String emailSubject = String.format(emailSubjectTemplate, getActivity().getString(R.string.app_name));
        String emailBody = getActivity().getString(R.string.please_find_attached_the_help_menu);

        EmailService.emailFromViewController(getActivity(), emailSubject, emailSubject, emailBody, true, null, fileToRemove);
    }

    private void updateControls() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Parse errors are written into the one-element error array, which is not read afterwards;
     * only a null result stops the update.
     */
    private void updateViewWithHelpConfig(ConfigurationEntity configurationEntity) {
        if (configurationEntity != null) {
            com.bridabex.subtemp.utilities.Error[] error = new com.bridabex.subtemp.utilities.Error[1];
            error[0] = null;
            Map<String, List<Map<String, String>>> jsonDict = JSONSerialization.JSONObjectWithData(configurationEntity.getData(), 0, error);
            if (jsonDict != null) {
                makeHelpInfoWithJSON(jsonDict);
            }
        }
    }

    /**
     * Returns a URL only for a non-empty, well-formed link. Otherwise it shows an alert and
     * returns null, so callers simply skip on null. The missing-link alert names the item title,
     * and the invalid-link alert shows the link text.
     */
    private URL validURLFromHelpItem(HelpItem item) {
        String url = item.url;
        URL validURL = null;

        if (Utilities.getUtilities().stringIsNotNullOrEmpty(url)) {
            try {
                validURL = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                validURL = null;
            }
            if (validURL == null) {
                UIAlertView.showAlertWithTitle(getActivity(), getActivity().getString(R.string.invalid_help_link), url);
            }
        } else {
            String messageTemplate = getActivity().getString(R.string.missing_link_for_title_);
            UIAlertView.showAlertWithTitle(getActivity(), getActivity().getString(R.string.missing_help_link), String.format(messageTemplate, item.title));
        }
        return validURL;
    }

    private void viewBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        callback = (FragmentActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps array, tempArray and currentHelpItems across configuration
        // changes, which lets onCreateView skip reloading.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Diagnostics.leaveBreadcrumb("HelpFragment");

        context = getActivity();

        this.inflater = inflater;
        View mainView = inflater.inflate(R.layout.fragment_help, container, false);

        parentView = mainView.findViewById(R.id.parentView);
        initActionBar(callback, parentView);

        list = mainView.findViewById(R.id.list);
        adapter = new HelpAdapter();
        list.setAdapter(adapter);

        ProgressDialogManager.getInstance().hide();

        // Loads only when nothing is shown yet, as on first creation.
        if (tempArray.size() == 0) {
            new LoadHelpTask().execute();
        }


        // Dispatches on the tapped row's type. releaseNotes, title and section rows do nothing,
        // and unknown types show an alert naming the type.
        list.setOnItemClickListener((parent, view, position, id) -> {
            final HelpItem item = tempArray.get(position);

            if (item.type.equalsIgnoreCase("video")) {
                URL url = validURLFromHelpItem(item);
                if (url != null) {
                    Utilities.getUtilities().watchVideo(callback, url.toString());
                }
            } else if (item.type.equalsIgnoreCase("web")) {
                URL url = validURLFromHelpItem(item);
                if (url != null) {
                    // Links ending in .xlsx, like every pdf below, open through the Google Docs
                    // viewer page with the link appended.
                    if (url.toString().endsWith(".xlsx")) {
                        viewBrowser("https://docs.google.com/gview?embedded=true&url=" + url.toString());
                    } else {
                        viewBrowser(url.toString());
                    }
                }
            } else if (item.type.equalsIgnoreCase("pdf")) {
                URL url = validURLFromHelpItem(item);
                if (url != null) {
                    viewBrowser("https://docs.google.com/gview?embedded=true&url=" + url.toString());
                }
            } else if (item.type.equalsIgnoreCase("about")) {
                Fragment fragment = new ApplicationInfoFragment();
                replaceFragment(fragment);
            } else if (item.type.equalsIgnoreCase("diagnostics")) {
                Fragment fragment = new SIDiagnosticsSettingsFragment();
                replaceFragment(fragment);
            } else if (item.type.equalsIgnoreCase("support")) {
                EmailService.emailSupport(getActivity());
            } else if (item.type.equalsIgnoreCase("releaseNotes")) {

            } else if (item.type.equalsIgnoreCase("rateApp")) {
                Utilities.getUtilities().rateTheApp(getActivity());
            } else if (item.type.equalsIgnoreCase("menu")) {
                changeList(item, false);
            } else if (item.type.equalsIgnoreCase("alert")) {
                String text = Utilities.getUtilities().stringIsNotNullOrEmpty(item.text) ? item.text : "";
                UIAlertView.showAlertWithTitle(getActivity(), item.title, text);
            } else if (item.type.equalsIgnoreCase("title") || item.type.equalsIgnoreCase("section")) {

            } else {
                String messageTemplate = getActivity().getString(R.string.help_item_type_);
                UIAlertView.showAlertWithTitle(getActivity(), getActivity().getString(R.string.invalid_help_item), String.format(messageTemplate, item.type));
            }
        });

        // Performs the same stack pop as backPressed but does not reset the scroll position. It
        // returns false when no submenu is open so the key passes on.
        mainView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK ) {
                if (currentHelpItems.size() > 0){
                    HelpItem previousItem = currentHelpItems.get(currentHelpItems.size() - 1);
                    tempArray = getItemsListByParent(previousItem.level);
                    currentHelpItems.remove(currentHelpItems.size() - 1);
                    updateControls();
                    return true;
                }
                return false;
            }
            return false;
        });

        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = null;
    }

    @Override
    public void initActionBar(Context context, LinearLayout wrapperView) {
        super.initActionBar(context, wrapperView);

        // The menu button and badge appear only when a current store is set; the share button is
        // always added.
        if (EntityManager.currentStore() != null) {
            actionBar.showMenuButton(arg0 -> ((MainActivity)getActivity()).toggle());
            updateBadgeCount();
        }

        // Share button
        actionBar.setRightImageButton(R.drawable.icon_export, arg0 -> shareAction());
    }

    /**
     * One help entry. level is the menuId of the enclosing menu, or 1 at the top, and menuId is
     * set only on menu items.
     */
    private class HelpItem {

        String title = "";
        String type = "unknown";
        String url;
        String text;
        String imageName;
        int menuId, level;

        /**
         * Field-by-field copy, used so a menu can be shown as a title header without changing its
         * entry in array.
         */
        public HelpItem cloneHelpItem() {
            HelpItem item = new HelpItem();
            item.title = title;
            item.type = type;
            item.url = url;
            item.text = text;
            item.imageName = imageName;
            item.menuId = menuId;
            item.level = level;
            return item;
        }
    }

    private class HelpAdapter extends BaseAdapter {

        /**
         * Row kinds derive from the item type: title rows are headers, section rows are sections,
         * and all others are plain cells. getViewTypeCount must stay 3 to match, so recycled views
         * come back with the same layout and holder.
         */
        private final int TYPE_HEADER = 0;
        private final int TYPE_SECTION = 1;
        private final int TYPE_ITEM = 2;

        @Override
        public int getCount() {
            return tempArray.size();
        }

        @Override
        public Object getItem(int position) {
            return tempArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return tempArray.get(position).type.equalsIgnoreCase("title") ? TYPE_HEADER : tempArray.get(position).type.equalsIgnoreCase("section") ? TYPE_SECTION : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            ViewHolder holder;
            // Each layout binds different holder views: only sections get sectionImage and only
            // cells get disclosureArrow, so the other field stays null.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_HEADER:
                        convertView = inflater.inflate(R.layout.item_help_header, parent, false);
                        convertView.setMinimumHeight((int) Utilities.getUtilities().convertDpToPixel(30f, context));
                        break;
                    case TYPE_SECTION:
                        convertView = inflater.inflate(R.layout.item_section, parent, false);
                        convertView.setMinimumHeight((int) Utilities.getUtilities().convertDpToPixel(60f, context));
                        holder.sectionImage = (convertView.findViewById(R.id.imageSection));
                        break;
                    case TYPE_ITEM:
                        convertView = inflater.inflate(R.layout.item_cell, parent, false);
                        convertView.setMinimumHeight((int) Utilities.getUtilities().convertDpToPixel(50f, context));
                        holder.disclosureArrow = (convertView.findViewById(R.id.disclosureArrow));
                        break;
                }
                holder.titleView = convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (getItemViewType(position) == TYPE_SECTION) {
                holder.titleView.setText(((HelpItem) getItem(position)).title);
                holder.sectionImage.setImageResource(holder.iconForType(((HelpItem) getItem(position)).imageName.trim()));
            } else {
                holder.titleView.setText(((HelpItem) getItem(position)).title);
            }
            // Only cell rows have an arrow. Its visibility is set on every bind because a recycled
            // view keeps its previous visibility.
            if (holder.disclosureArrow != null) {

                if (tempArray.get(position).type.equalsIgnoreCase("menu") ||
                        tempArray.get(position).type.equalsIgnoreCase("about") ||
                        tempArray.get(position).type.equalsIgnoreCase("diagnostics") ||
                        tempArray.get(position).type.equalsIgnoreCase("releaseNotes")) {
                    holder.disclosureArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.disclosureArrow.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            ImageView disclosureArrow;
            ImageView sectionImage;

            /**
             * Maps a section's imageName to a drawable, ignoring case. Any other name returns -1.
             */
            private int iconForType(String type) {
                if (type.equalsIgnoreCase("support")) {
                    return R.drawable.support;
                } else if (type.equalsIgnoreCase("video")) {
                    return R.drawable.video;
                } else if (type.equalsIgnoreCase("supportingMaterial")) {
                    return R.drawable.supportingmaterial;
                } else if (type.equalsIgnoreCase("subwaySign")) {
                    return R.drawable.helpsign;
                }
                return -1;
            }
        }
    }

    /**
     * Shows a progress dialog, then runs the configuration load with a default Realm open on the
     * worker thread. Afterwards it shows the top level and hides the dialog.
     */
    private class LoadHelpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            ProgressDialogManager.getInstance().show(getFragmentManager(), "", context.getString(R.string.loading_));
        }

        @Override
        protected Void doInBackground(Void... params) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                // The Realm is registered under this thread's id for the length of the load, and
                // unregistered when it is closed in finally.
                SubWayApplication.threadedRealms.put(Thread.currentThread().getId(), realm);

                helpConfigFromCloud();
            } finally {
                if (realm != null && !realm.isClosed()) {
                    realm.close();
                    SubWayApplication.threadedRealms.remove(Thread.currentThread().getId());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Narrows tempArray to the level-1 items, with no header row.
            changeList(1);
            ProgressDialogManager.getInstance().hide();
        }
    }
}
