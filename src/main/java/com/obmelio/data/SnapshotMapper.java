/*
 * Turns a lesson snapshot into a ProgramDetail enriched with local state. It formats the time,
 * copies the snapshot key and overlays the opened, downloaded and favorited flags from DataCache's
 * subject states. It fills the category and subject names by Base64-decoding the part before the
 * first underscore of category_time and subject_time.
 */
package com.obmelio.data;

import android.content.Context;
import android.util.Base64;

import com.obmelio.util.DataCache;
import com.obmelio.util.TextUtils2;
import com.obmelio.model.ProgramDetail;
import com.obmelio.model.SubjectProgress;
import com.google.firebase.database.DataSnapshot;

public class SnapshotMapper {

    private Context context;

    public SnapshotMapper(Context context) {
        this.context = context;
    }

    protected ProgramDetail toLessonItem(DataSnapshot snapshot) {
        ProgramDetail lessonItem = snapshot.getValue(ProgramDetail.class);
        lessonItem.setFormatedTime(TextUtils2.formatDate(lessonItem.getTime()));
        lessonItem.setKey(snapshot.getKey());
        SubjectProgress subjectProgress = DataCache.getSubjectStates().get(snapshot.getKey());
        // Items with no cached progress keep the flag values that came from the snapshot.
        if (subjectProgress != null) {
            lessonItem.setIsOpened(subjectProgress.isOpened());
            lessonItem.setIsDownloaded(subjectProgress.isDownloaded());
            lessonItem.setIsFavorited(subjectProgress.isFavorited());
        }
        if (lessonItem.getCategory_time() != null) {
            lessonItem.setCategory(new String(Base64.decode(lessonItem.getCategory_time().split("_")[0], Base64.DEFAULT)));
            // The subject name is decoded only when category_time is also present.
            if (lessonItem.getSubject_time() != null) {
                lessonItem.setSubject(new String(Base64.decode(lessonItem.getSubject_time().split("_")[0], Base64.DEFAULT)));
            }
        }
        return lessonItem;
    }
}
