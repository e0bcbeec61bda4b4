package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.data.BeanModelMarker;

import org.daltaren.oxgraph.shared.XDIStatement;

/**
 * Lets GXT wrap XDIStatement values as BeanModel objects for the grid's store.
 */
@BeanModelMarker.BEAN(XDIStatement.class)
public interface XDIStatementBeanModel extends BeanModelMarker {
}
