/*
 * Carries an upload token and a storage root as two public, directly assigned string fields.
 */
package com.galmevex.bean.file;

import java.io.Serializable;

public class QiniuUplodaInfo implements Serializable {
    public String token;
    public String storageRoot;
}
