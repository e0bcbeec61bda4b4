package org.daltaren.oxgraph.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

@RemoteServiceRelativePath("service")
public interface OxGraphService extends RemoteService {

    /**
     * XDI's JSON form of the statements.
     */
    String getJSONValue(List<XDIStatement> p_list);

    /**
     * The statements of XDI's JSON form. Text that is not such JSON throws.
     */
    List<XDIStatement> getList(String p_json) throws IllegalArgumentException;

    String getLoginUrl();

    String getLogoutUrl(String p_accessToken);
}
