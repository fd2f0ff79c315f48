/*
 * On success, takes the result as a language string, writes it into the held Cast_Config and
 * persists that config through ConfigDao. No onFailure is overridden, so a failure is handled only
 * by RequestCallback.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.model.Cast_Config;
import com.solsatec.plugin.cast.db.ConfigDao;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class LanguageSettingCallback extends RequestCallback
{

    final MessageService service;
    final Cast_Config config;
    final ConfigDao configStore;

    LanguageSettingCallback(MessageService messageservice, Cast_Config cast_config, ConfigDao confdao)
    {
        
        service = messageservice;
        config = cast_config;
        configStore = confdao;
    }

    public void applyLanguage(String s)
    {
        // The language must be set before saveOrUpdate, because the save writes the config as it
        // stands at that moment.
        config.setSystemLanguage(s);
        configStore.saveOrUpdate(config);
    }

    public void onSuccess(Object obj)
    {
        applyLanguage((String)obj);
    }
}
