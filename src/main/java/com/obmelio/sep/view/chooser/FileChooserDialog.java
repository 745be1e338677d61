/*
 * Drives the dialog from two pieces of state. The first is currentDir with its entries list, whose
 * indices match the ListView rows. The second is the static FileEntryCache, which holds the ticked
 * paths across directories. show builds the views, lists the first directory and opens the dialog;
 * each tap goes through onEntryClick, which either calls showDirectory again or updates the cache
 * and the row's check. The cache is emptied when the dialog is shown and when either button is
 * pressed.
 */
package com.obmelio.sep.view.chooser;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.R;
import com.obmelio.sep.view.browser.model.BrowserOptions;
import com.obmelio.sep.view.browser.model.FileEntry;
import com.obmelio.sep.view.browser.model.FileEntryCache;
import com.obmelio.sep.view.browser.util.ExtensionFilter;
import com.obmelio.sep.view.browser.util.FileListing;
import com.obmelio.sep.view.chooser.listener.FileSelectedListener;
import com.obmelio.sep.view.util.DisplayDefaults;

import java.io.File;
import java.util.ArrayList;

/**
 * A dialog that browses the directories below options.rootDir, starting at options.startDir, and
 * lets the user tick files accepted by the options' extension filter. Tapping a directory opens it,
 * the ".." row goes up (never above the root), and the positive button hands the ticked paths to
 * the listener.
 */
public class FileChooserDialog {

    private static final String PARENT = "..";

    private final Context context;
    private final BrowserOptions options;
    private final ExtensionFilter filter;
    private String title;
    private FileSelectedListener listener;
    private File currentDir;
    private ArrayList<FileEntry> entries = new ArrayList<>();
    private TextView pathView;
    private ListView listView;

    public FileChooserDialog(Context context, BrowserOptions options) {
        this.context = context;
        this.options = options;
        this.filter = new ExtensionFilter(options);
        // Without a startDir, browsing begins at the root.
        this.currentDir = options.startDir != null ? options.startDir : options.rootDir;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnFileSelectedListener(FileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Clears picks left from an earlier dialog, since the cache is static and shared.
        FileEntryCache.clear();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(context);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(position);
            }
        });
        content.addView(pathView);
        content.addView(listView);
        // Must come after pathView and listView exist, because showDirectory writes into both.
        showDirectory(currentDir);

        new MaterialDialog.Builder(context)
                .title(title != null ? title : "")
                .customView(content, false)
                .positiveText(R.string.choose)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With nothing ticked, the listener is not called at all.
                        if (listener != null && FileEntryCache.size() > 0) {
                            listener.onFilesSelected(FileEntryCache.getNames());
                        }
                        FileEntryCache.clear();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        FileEntryCache.clear();
                    }
                })
                .theme(DisplayDefaults.theme)
                .show();
    }

    private boolean canGoUp(File dir) {
        // Going up stops when the directory's absolute path equals the root's, or at the
        // filesystem top; with no rootDir, no parent row is ever shown.
        return options.rootDir != null && dir.getParentFile() != null
                && !dir.getAbsolutePath().equals(options.rootDir.getAbsolutePath());
    }

    private void showDirectory(File dir) {
        currentDir = dir;
        // A fresh list each time, so positions always match the adapter built below.
        entries = new ArrayList<>();
        if (canGoUp(dir)) {
            FileEntry up = new FileEntry();
            up.setName(PARENT);
            up.setDirectory(true);
            // The parent row carries the real parent path, so clicking it is handled as an
            // ordinary directory.
            up.setPath(dir.getParentFile().getAbsolutePath());
            entries.add(up);
        }
        // Without storage permission, only the parent row, if any, is listed.
        if (FileListing.hasStoragePermission(context)) {
            entries.addAll(FileListing.listEntries(dir, filter));
        }
        ArrayList<String> labels = new ArrayList<>();
        for (FileEntry entry : entries) {
            // Directories other than the parent row get a trailing separator, so on Android a
            // folder named music shows as music/.
            labels.add(entry.isDirectory() && !PARENT.equals(entry.getName()) ? entry.getName() + File.separator : entry.getName());
        }
        pathView.setText(dir.getAbsolutePath());
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, labels));
        // Ticks are restored from the cache by path, so files chosen in another directory stay
        // ticked when their directory is shown again.
        for (int i = 0; i < entries.size(); i++) {
            listView.setItemChecked(i, FileEntryCache.contains(entries.get(i).getPath()));
        }
    }

    private void onEntryClick(int position) {
        FileEntry entry = entries.get(position);
        if (entry.isDirectory()) {
            // Opening a directory rebuilds every row's check from the cache, undoing the check the
            // ListView toggled on the tap.
            showDirectory(new File(entry.getPath()));
        } else if (FileEntryCache.contains(entry.getPath())) {
            FileEntryCache.remove(entry.getPath());
            // Setting the check explicitly keeps the row in step with the cache, whatever the
            // ListView's own toggle on the click did.
            listView.setItemChecked(position, false);
        } else {
            FileEntryCache.add(entry);
            listView.setItemChecked(position, true);
        }
    }
}
