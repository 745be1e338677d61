/*
 * Builds a domain Lesson from an AppConfig. Top-level settings are copied field by field, some
 * short-named getters feeding descriptive setters, then the nested TranscriptTagInfo is copied
 * into a Lesson.TranscriptTags inner object that is attached to the lesson. A null AppConfig
 * yields null.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Lesson;
import com.obmelio.model.AppConfig;
import com.obmelio.model.TranscriptTagInfo;

public class LessonMapper {

    public Lesson map(AppConfig appConfig) {
        // Returned unchanged when appConfig is null.
        Lesson lesson = null;
        if (appConfig != null) {
            lesson = new Lesson();
            lesson.setBi(appConfig.getBi());
            // Short getter names map to descriptive setters here and below: getS to shareUrl,
            // getFcn to freeContentName, getI to introText, getK to apiKey and getGtp to
            // googleTagPrefix; keep these pairs when renaming.
            lesson.setShareUrl(appConfig.getS());
            lesson.setHi(appConfig.getHi());
            lesson.setAi(appConfig.getAi());
            lesson.setHsi(appConfig.getHsi());
            lesson.setPc(appConfig.getPc());
            lesson.setFcd(appConfig.getFcd());
            lesson.setFreeContentName(appConfig.getFcn());
            lesson.setGa(appConfig.getGa());
            lesson.setMtc(appConfig.getMtc());
            lesson.setMts(appConfig.getMts());
            lesson.setBdk(appConfig.getBdk());
            lesson.setBaui(appConfig.getBaui());
            lesson.setNauione(appConfig.getNauione());
            lesson.setNauitwo(appConfig.getNauitwo());
            lesson.setIaui(appConfig.getIaui());
            lesson.setLl(appConfig.getLl());
            lesson.setIntroText(appConfig.getI());
            lesson.setApiKey(appConfig.getK());
            lesson.setPromo(appConfig.getPromo());
            lesson.setGoogleTagPrefix(appConfig.getGtp());
            lesson.setGta(appConfig.getGta());

            // TranscriptTags is an inner, non-static class, so it has to be created through an
            // existing Lesson instance with lesson.new.
            Lesson.TranscriptTags transcriptTags = lesson.new TranscriptTags();
            // map requires the nested tag information to be non-null; a null value here throws
            // NullPointerException at the first getter call below.
            TranscriptTagInfo tagInfo = appConfig.getTranscriptTagInfomation();
            transcriptTags.setBold(tagInfo.getB());
            transcriptTags.setLineBreak(tagInfo.getBr());
            transcriptTags.setEscape(tagInfo.getE());
            transcriptTags.setEscapeAll(tagInfo.getEa());
            transcriptTags.setEscapeEnd(tagInfo.getEe());
            transcriptTags.setEscapeInline(tagInfo.getEi());
            transcriptTags.setEscapeLine(tagInfo.getEl());
            transcriptTags.setEmphasis(tagInfo.getEm());
            transcriptTags.setEpsilon(tagInfo.getEps());
            transcriptTags.setEscapeText(tagInfo.getEt());
            transcriptTags.setEvent(tagInfo.getEv());
            transcriptTags.setEyeStyle(tagInfo.getEy());
            transcriptTags.setHeading(tagInfo.getH());
            transcriptTags.setItalic(tagInfo.getI());
            transcriptTags.setItalicText(tagInfo.getIt());
            transcriptTags.setNovel(tagInfo.getNv());
            transcriptTags.setStrike(tagInfo.getS());
            transcriptTags.setShadow(tagInfo.getSh());
            transcriptTags.setParagraph(tagInfo.getPs());
            // The tags object is attached only after all of its fields have been set.
            lesson.setTranscriptTags(transcriptTags);
        }

        return lesson;
    }
}
