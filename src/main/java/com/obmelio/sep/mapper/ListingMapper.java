package com.obmelio.sep.mapper;

import com.obmelio.domain.CardData;
import com.obmelio.sep.model.ListingModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Mapper para convertir un Dto en un Modelo y viceversa.
 *
 */

public class ListingMapper {

    /**
     * Este mapper convierte un modelo de datos en una entidad
     * @param dto Parametro que deberá ser de tipo {@link ListingModel}
     * @return  {@link CardData}
     *
     */
    public CardData toDto(ListingModel dto){
        // Here the parameter named dto is the ListingModel source and model is the CardData
        // result. A null input gives null.
        CardData model = null;
        if(dto != null){
            model = new CardData();
            model.setAudios(dto.getTags());
            model.setPhraseFields(dto.getTitle());
            model.setExamples(dto.getSlug());
            model.setBack(dto.getSummary());
            model.setCreationTime(dto.getCreatedAt());
            model.setDue(dto.getUpdatedAt());
            model.setFactor(dto.getRating());
            model.setFront(dto.getCoverUrl());
            model.setInterval(dto.getPageCount());
            model.setLapses(dto.getPosition());
            model.setDaysBetweenReviews(dto.getRatio());
            model.setModificationTime(dto.getPublishedAt());
            model.setQueue(dto.getLikeCount());
            model.setReviews(dto.getCommentCount());
            model.setType(dto.getReadCount());
        }

        return model;
    }

    /**
     * Este mapper convierte una entidad en un modelo de datos
     * @param dto Parametro que deberá ser de tipo {@link CardData}
     * @return  {@link ListingModel}
     *
     */
    public ListingModel toModel(CardData dto){
        ListingModel model = null;
        if(dto != null){
            model = new ListingModel();
            // The list returned by dto.getAudios() is stored as is, because ListingModel.setTags
            // keeps that reference without copying it.
            model.setTags(dto.getAudios());
            model.setTitle(dto.getPhraseFields());
            model.setSlug(dto.getExamples());
            model.setSummary(dto.getBack());
            model.setCreatedAt(dto.getCreationTime());
            model.setUpdatedAt(dto.getDue());
            model.setRating(dto.getFactor());
            model.setCoverUrl(dto.getFront());
            model.setPageCount(dto.getInterval());
            model.setPosition(dto.getLapses());
            model.setRatio(dto.getDaysBetweenReviews());
            model.setPublishedAt(dto.getModificationTime());
            model.setLikeCount(dto.getQueue());
            model.setCommentCount(dto.getReviews());
            model.setReadCount(dto.getType());
        }

        return model;
    }

    /**
     * Keeps input order and size: a null element becomes a null entry, an empty list gives an
     * empty list, and a null dtoList throws NullPointerException.
     */
    public List<ListingModel> toModelList(List<CardData> dtoList){
        List<ListingModel> contents = new ArrayList<>();
        // get(i) is called on each pass, which is cheap on an ArrayList but costs a linear walk
        // per call on a LinkedList.
        for(int i = 0; i < dtoList.size(); i++){
            contents.add(toModel(dtoList.get(i)));
        }
        return contents;
    }
}
