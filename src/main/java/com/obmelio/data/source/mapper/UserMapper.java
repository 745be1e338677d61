package com.obmelio.data.source.mapper;

import com.obmelio.domain.Entity;
import com.obmelio.data.FirebaseAuthRepository;
import com.obmelio.model2.UserAccount;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

public class UserMapper {

    /**
     * A null account gives null. Copies email, image (as photo URL) and name; id stays unset on this path.
     */
    public Entity map(UserAccount userAccount) {
        Entity entity = null;
        if (userAccount != null) {
            entity = new Entity();
            entity.setEmail(userAccount.getEmail());
            entity.setPhotoUrl(userAccount.getImage());
            entity.setName(userAccount.getName());
        }

        return entity;
    }

    /**
     * A null user gives null. The photo is set in steps that may overwrite each other, and the
     * twimg rewrite runs last so it sees whichever URL won.
     */
    public Entity map(FirebaseUser firebaseUser) {
        Entity entity = null;
        if (firebaseUser != null) {
            entity = new Entity();
            entity.setId(firebaseUser.getUid());
            entity.setEmail(firebaseUser.getEmail());
            if (firebaseUser.getPhotoUrl() != null)
                entity.setPhotoUrl(firebaseUser.getPhotoUrl().toString());

            // Use the Facebook provider's photo when the account is linked to Facebook
            for (int i = 0; i < firebaseUser.getProviderData().size(); i++) {
                UserInfo providerInfo = (UserInfo) firebaseUser.getProviderData().get(i);
                // If several entries match, the last one wins and replaces any photo set above.
                if (providerInfo.getProviderId().equals("facebook.com")) {
                    entity.setPhotoUrl(FirebaseAuthRepository.facebookPhotoUrl(providerInfo.getUid()));
                }
            }

            // Twitter avatar URLs are rewritten before use
            if (entity.getPhotoUrl() != null && entity.getPhotoUrl().contains("pbs.twimg.com"))
                entity.setPhotoUrl(FirebaseAuthRepository.twitterFullSizePhotoUrl(entity.getPhotoUrl()));

            entity.setName(firebaseUser.getDisplayName());
        }

        return entity;
    }
}
