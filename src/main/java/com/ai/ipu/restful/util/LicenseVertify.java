/*
 * Checks a software license with the TrueLicense library and returns the IP list stored in it. The
 * constructor saves the license path and subject, then reads the keystore alias, password and path
 * from a classpath config file. vertify first installs the license file, then verifies it and
 * returns the license's extra data. Each failure is logged and the JVM is stopped with exit status
 * 0.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.doc.NonJavaDoc;
import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.reflect.ReflectUtil;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

@NonJavaDoc
public class LicenseVertify {
    private static final ILogger LOGGER = IpuLoggerFactory.createLogger(String.class);

    private String pubAlias;

    private String keyStorePwd;

    private String pubPath;

    private String onlyKey;

    private String licPath;

    /**
     * The leading slash makes getResourceAsStream search from the classpath root.
     */
    private String confPath = "/ipu/ipu_vertify.conf";

    public LicenseVertify(String licPath, String onlyKey) {
        this.licPath = licPath;
        this.onlyKey = onlyKey;
        // Runs in the constructor so the keystore fields are set before initLicenseParams needs
        // them.
        readConf();
    }

    public void readConf() {
        Properties prop = new Properties();
        InputStream in = getClass().getResourceAsStream(confPath);
        try {
            prop.load(in);
        } catch (IOException e) {
            LOGGER.error("Exception:", e);
        }
        // A missing key leaves the field null.
        this.pubAlias = prop.getProperty("public.alias");
        this.keyStorePwd = prop.getProperty("key.store.pwd");
        this.pubPath = prop.getProperty("public.store.path");
    }

    public List<String> vertify() {
        // Installing first stores the license under the preferences node that verify() reads in
        // the next step.
        install();
        List<String> ipList = null;
        try {
            LicenseManager licenseManager = new LicenseManager(initLicenseParams());
            LicenseContent licenseContent = licenseManager.verify();
            Object extra = licenseContent.getExtra();
            // The marker "Omnipotent" comes back as a one-element list. Any other extra is cast to
            // List<String>, but its elements are not checked here.
            if ("Omnipotent".equals(extra)) {
                ipList = Arrays.asList("Omnipotent");
                return ipList;
            }
            ipList = (List<String>) extra;
        } catch (LicenseContentException ex) {
            LOGGER.error("证书已经过期!");
            LOGGER.error("Exception:", ex);
            try {
                // Exit is called through reflection with status 0. If that call throws, the error
                // is swallowed and ipList is returned still null.
                ReflectUtil.invokeStaticMethod(System.class, "exit", new Object[]{0});
            } catch (Exception e1) {

            }
        } catch (Exception e) {
            LOGGER.error("验证证书失败!");
            LOGGER.error("Exception:", e);
            try {
                ReflectUtil.invokeStaticMethod(System.class, "exit", new Object[]{0});
            } catch (Exception e1) {

            }
        }
        return ipList;
    }

    private void install() {
        try {
            LicenseManager licenseManager = new LicenseManager(initLicenseParams());
            licenseManager.install(new File(licPath));
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so contains never throws.
            if (String.valueOf(e.getMessage()).contains("Invalid licensing subject")) {
                LOGGER.error("非法的证书~，请联系ipu:" + e.getMessage());
            } else {
                LOGGER.error("非法的证书~，请联系ipu");
            }
            try {
                ReflectUtil.invokeStaticMethod(System.class, "exit", new Object[]{0});
            } catch (Exception e1) {
            }
        }
    }

    private LicenseParam initLicenseParams() {
        Class clazz = LicenseVertify.class;
        // Each call builds new params with the same per-package node, so install and verify share
        // the stored license.
        Preferences pre = Preferences.userNodeForPackage(clazz);
        CipherParam cipherParam = new DefaultCipherParam(keyStorePwd);
        // Loads the public keystore as a resource relative to this class, with no private key
        // password.
        KeyStoreParam pubStoreParam = new DefaultKeyStoreParam(clazz, pubPath, pubAlias, keyStorePwd, null);
        // onlyKey is the licensing subject; a license made for another subject fails during
        // install.
        LicenseParam licenseParam = new DefaultLicenseParam(onlyKey, pre, pubStoreParam, cipherParam);
        return licenseParam;
    }

}
