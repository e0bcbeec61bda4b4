/*
 * Marks MsgInputType so that GXT can wrap its values as BeanModel objects.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.data.BeanModelMarker;

@BeanModelMarker.BEAN(MsgInputType.class)
public interface MsgInputTypeBeanModel extends BeanModelMarker {
}
