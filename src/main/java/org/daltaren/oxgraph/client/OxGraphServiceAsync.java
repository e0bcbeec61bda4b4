/*
 * Asynchronous twin of OxGraphService for GWT client code: each method takes the same arguments
 * plus a callback that receives either the result or the failure.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

public interface OxGraphServiceAsync {

    void getJSONValue(List<XDIStatement> p_list, AsyncCallback<String> p_callback);

    void getList(String p_json, AsyncCallback<List<XDIStatement>> p_callback);

    void getLoginUrl(AsyncCallback<String> p_callback);

    void getLogoutUrl(String p_accessToken, AsyncCallback<String> p_callback);
}
