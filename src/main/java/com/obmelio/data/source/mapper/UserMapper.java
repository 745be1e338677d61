package com.obmelio.data.source.mapper;

import com.obmelio.domain.Entity;
import com.obmelio.data.FirebaseAuthRepository;
import com.obmelio.model2.UserAccount;

public class UserMapper {

    /**
     * A null account gives null. Copies email, image and name; uid stays unset on this path.
     */
    public Entity map(UserAccount userAccount) {
        Entity entity = null;
        if (userAccount != null) {
            entity = new Entity();
            entity.setEmail(userAccount.getEmail());
            entity.setImage(userAccount.getImage());
            entity.setName(userAccount.getName());
        }

        return entity;
    }

    /**
     * A null user gives null. The photo is set in steps that may overwrite each other, and the
     * twimg rewrite runs last so it sees whichever URL won.
     */
    public Entity map(com.google.firebase.auth.m firebaseUser) {
        Entity entity = null;
        if (firebaseUser != null) {
            entity = new Entity();
            entity.setUid(firebaseUser.a());
            entity.setEmail(firebaseUser.e());
            if (firebaseUser.d() != null)
                entity.setImage(firebaseUser.d().toString());

            // Use the Facebook provider's photo when the account is linked to Facebook
            for (int i = 0; i < firebaseUser.i().size(); i++) {
                com.google.firebase.auth.t providerInfo = (com.google.firebase.auth.t) firebaseUser.i().get(i);
                // If several entries match, the last one wins and replaces any photo set above.
                if (providerInfo.b().equals("facebook.com")) {
                    entity.setImage(FirebaseAuthRepository.facebookPhotoUrl(providerInfo.a()));
                }
            }

            // Twitter avatar URLs are rewritten before use
            if (entity.getImage() != null && entity.getImage().contains("pbs.twimg.com"))
                entity.setImage(FirebaseAuthRepository.twitterFullSizePhotoUrl(entity.getImage()));

            entity.setName(firebaseUser.c());
        }

        return entity;
    }
}
