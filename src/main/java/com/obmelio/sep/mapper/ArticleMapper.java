package com.obmelio.sep.mapper;

import com.obmelio.dto.Lesson;
import com.obmelio.sep.model.Document;

public class ArticleMapper {

    /**
     * A null dto gives null. Otherwise the Lesson's top-level fields are copied first, then a
     * Details is built from its transcript tags.
     */
    public Document toModel(Lesson dto){
        Document model = null;
        if(dto != null) {
            model = new Document();
            model.setName(dto.getName());
            model.setCode(dto.getCode());
            model.setKey(dto.getKey());
            model.setDescription(dto.getDescription());
            model.setSource(dto.getSource());
            model.setSortKey(dto.getSortKey());
            model.setCategory(dto.getCategory());
            model.setGroup(dto.getGroup());
            model.setTag(dto.getTag());
            model.setGenre(dto.getGenre());
            model.setSummary(dto.getSummary());
            model.setKeywords(dto.getKeywords());
            model.setIsbn(dto.getIsbn());
            model.setSeries(dto.getSeries());
            model.setNote(dto.getNote());
            model.setLanguage(dto.getLanguage());
            model.setDate(dto.getDate());
            model.setPublisher(dto.getPublisher());
            model.setEdition(dto.getEdition());
            model.setAuthor(dto.getAuthor());
            model.setTitle(dto.getTitle());
            model.setSubtitle(dto.getSubtitle());

            // Details is an inner class, so it is created through model.new and is bound to this
            // Document instance.
            Document.Details details = model.new Details();

            // tags is read without a null check, so a non-null Lesson must carry transcript tags
            // or this throws NullPointerException.
            Lesson.TranscriptTags tags = dto.getTranscriptTags();
            details.setCity(tags.getCity());
            details.setIssue(tags.getIssue());
            details.setYear(tags.getYear());
            details.setPrinter(tags.getPrinter());
            details.setPages(tags.getPages());
            details.setBinding(tags.getBinding());
            details.setDimensions(tags.getDimensions());
            details.setWeight(tags.getWeight());
            details.setFormat(tags.getFormat());
            details.setCoverNote(tags.getCoverNote());
            details.setRights(tags.getRights());
            details.setCopyright(tags.getCopyright());
            details.setPageCount(tags.getPageCount());
            details.setIllustrator(tags.getIllustrator());
            details.setTranslator(tags.getTranslator());
            details.setEditor(tags.getEditor());
            details.setCoverArtist(tags.getCoverArtist());
            details.setBarcode(tags.getBarcode());
            details.setReviewer(tags.getReviewer());

            // Details is attached only after all its fields are set, so every mapped Lesson yields
            // a Document that has Details.
            model.setDetails(details);
        }
        return model;
    }
}
