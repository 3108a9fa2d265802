/*
 * Request body holding one URL under the JSON key url. Equality and hash follow that string alone,
 * and toString uses a different label than the class name.
 */
package qrcode3

import app.util4.empty
import com.google.gson.annotations.SerializedName

class UrlRequest(@SerializedName("url") val url: String = String.empty()) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlRequest) return false
        
        if (url != other.url) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return url.hashCode()
    }
    
    override fun toString(): String = "VelvilixWebRequest(url=$url)"
}
