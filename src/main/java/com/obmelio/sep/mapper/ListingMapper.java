package com.obmelio.sep.mapper;

import com.obmelio.dto.CardData;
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
            model.setTags(dto.getTags());
            model.setTitle(dto.getTitle());
            model.setSlug(dto.getSlug());
            model.setSummary(dto.getSummary());
            model.setCreatedAt(dto.getCreatedAt());
            model.setUpdatedAt(dto.getUpdatedAt());
            model.setRating(dto.getRating());
            model.setCoverUrl(dto.getCoverUrl());
            model.setPageCount(dto.getPageCount());
            model.setPosition(dto.getPosition());
            model.setRatio(dto.getRatio());
            model.setPublishedAt(dto.getPublishedAt());
            model.setLikeCount(dto.getLikeCount());
            model.setCommentCount(dto.getCommentCount());
            model.setReadCount(dto.getReadCount());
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
            // The list returned by dto.getTags() is stored as is, because ListingModel.setTags
            // keeps that reference without copying it.
            model.setTags(dto.getTags());
            model.setTitle(dto.getTitle());
            model.setSlug(dto.getSlug());
            model.setSummary(dto.getSummary());
            model.setCreatedAt(dto.getCreatedAt());
            model.setUpdatedAt(dto.getUpdatedAt());
            model.setRating(dto.getRating());
            model.setCoverUrl(dto.getCoverUrl());
            model.setPageCount(dto.getPageCount());
            model.setPosition(dto.getPosition());
            model.setRatio(dto.getRatio());
            model.setPublishedAt(dto.getPublishedAt());
            model.setLikeCount(dto.getLikeCount());
            model.setCommentCount(dto.getCommentCount());
            model.setReadCount(dto.getReadCount());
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
