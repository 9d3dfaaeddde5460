package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import unnamed.ww;
import unnamed.xs;
import unnamed.yf;

public interface AdApi {

    /**
     * The body is typed Object; callers serialise it again before reading fields.
     */
    @xs(a = "ads_api_master.php?")
    ww<Object> getAdId(@yf(a = "app") String app);

}
