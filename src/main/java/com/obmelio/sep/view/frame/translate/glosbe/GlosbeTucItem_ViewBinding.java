/*
 * Adds the phrase fields and the meanings frame to the base author binding; the caption line is
 * assigned elsewhere and has no binding here.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.view.View;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;

public class GlosbeTucItem_ViewBinding<T extends GlosbeTucItem> extends GlosbeBaseItemWithAuthor_ViewBinding<T> {
  public GlosbeTucItem_ViewBinding(T target, View source) {
    super(target, source);

    // The layout inflated by getValuesContent must contain both ids with these view types, or
    // construction throws.
    target.phraseFieldsFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frase_fields_frame_glosbe_tuc_item, "field 'phraseFieldsFrame'", PhraseFieldsFrame.class);
    target.glosbeMeaningsFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.glosbe_meanings_frame_glosbe_tuc_item, "field 'glosbeMeaningsFrame'", GlosbeMeaningsFrame.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phraseFieldsFrame = null;
    target.glosbeMeaningsFrame = null;

    super.unbind();
  }
}
