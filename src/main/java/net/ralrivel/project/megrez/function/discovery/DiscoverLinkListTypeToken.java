/*
 * Subclasses Gson's TypeToken to capture the generic type List<DiscoverLinkEntity> despite
 * erasure, so the link-list request can state the type its reply is parsed into.
 */
package net.ralrivel.project.megrez.function.discovery;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.DiscoverLinkEntity;

class DiscoverLinkListTypeToken extends TypeToken<List<DiscoverLinkEntity>> {
    final DiscoveryFragment fragment;

    DiscoverLinkListTypeToken(DiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
