package org.daltaren.oxgraph.client.resources;

import com.google.gwt.resources.client.ClientBundle;

/**
 * No image is used yet.
 */
public interface ImageResources extends ClientBundle {
}
