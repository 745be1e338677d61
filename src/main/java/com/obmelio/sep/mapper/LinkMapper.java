package com.obmelio.sep.mapper;

import com.obmelio.domain.Entity;
import com.obmelio.sep.model.Address;

/**
 *
 * Mapper de dirección: convierte una dirección recibida en un modelo {@link Address}.
 *
 */
public class LinkMapper {

    /**
     * A null dto gives null; otherwise street, city, postcode and country are copied into a new
     * Address.
     */
    public Address toModel(Entity dto){
        Address model = null;
        if(dto != null) {
            model = new Address();
            model.setStreet(dto.getId());
            model.setCity(dto.getName());
            model.setPostcode(dto.getEmail());
            model.setCountry(dto.getPhotoUrl());
        }
        return model;
    }
}
