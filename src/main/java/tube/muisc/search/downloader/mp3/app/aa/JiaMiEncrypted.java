package tube.muisc.search.downloader.mp3.app.aa;

import com.lorsatro.pass.encrypt.EncryptDecrypt;

import free.music.downloader.tube.mp3.download.song.R;
import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;

public interface JiaMiEncrypted {



    String encryptedConstant1 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant2 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant3 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant4 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant5 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant6 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant7 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant8 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant9 = buildEncryptedConstant();

    static String buildEncryptedConstant() {
        // The result of this first call is discarded.
        EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        return EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
    }


    String encryptedConstant10 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant11 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant12 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant13 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant14 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String encryptedConstant15 = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));



    String appLovinSdkKey = EncryptDecrypt.decrypt(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));


    // Plain settings from res/values/settings.xml
    String regionList = App.getInstance().getString(R.string.region_list);

    String primaryBaseUrl = App.getInstance().getString(R.string.primary_base_url);

    String secondaryBaseUrl = App.getInstance().getString(R.string.secondary_base_url);
}
