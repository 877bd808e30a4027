// Stand-in for UC's game SDK parameter map (a sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.param;

import java.util.LinkedHashMap;

public class SDKParams extends LinkedHashMap<String, Object> {
}
