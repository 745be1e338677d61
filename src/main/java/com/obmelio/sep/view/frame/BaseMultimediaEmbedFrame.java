/*
 * Base class for collapsible media embeds. A button shows or hides both the content container and
 * the description, then calls the subclass hook onContentToggled. Subclasses read mediaResource,
 * which setMediaResource stores. The annotated fields must be bound before onOpenClick or
 * setDescription runs.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelio.sep.R;

public abstract class BaseMultimediaEmbedFrame extends FrameLayout {
    @BindView(R.id.btn_open_close_multimedia_embed)
    Button btnOpenClose;

    @BindView(R.id.main_container_multimedia_embed)
    FrameLayout mainContainer;
    @BindView(R.id.txt_description_multimedia_embed)
    TextView txtDescription;

    /**
     * Starts false, so the first click shows the container and the description, and the second
     * click hides them.
     */
    private boolean expanded;
    private String description;

    protected String mediaResource;

    protected BaseMultimediaEmbedFrame() {
        super(null);
    }

    protected BaseMultimediaEmbedFrame(Context context) {
        super(context);
    }

    public abstract void onContentToggled();

    @OnClick(R.id.btn_open_close_multimedia_embed)
    void onOpenClick() {
        if (expanded) {
            mainContainer.setVisibility(GONE);
            txtDescription.setVisibility(GONE);
        } else {
            mainContainer.setVisibility(VISIBLE);
            txtDescription.setVisibility(VISIBLE);
        }

        // The flag flips after the visibility change, so the next click takes the other branch.
        // The subclass hook runs last, once both views are already updated.
        expanded = !expanded;
        onContentToggled();
    }

    /**
     * Stores the text and also puts it on the description view right away, whether that view is
     * currently shown or hidden.
     */
    public void setDescription(String description) {
        this.description = description;
        txtDescription.setText(description);
    }

    public void setMediaResource(String resource) {
        this.mediaResource = resource;
    }


}
