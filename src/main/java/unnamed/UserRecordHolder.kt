/*
 * Holds one LuckDrawState and renders it between two decoded text pieces in toString.
 */
package unnamed

data class UserRecordHolder(val userLeLuckDrawRecord: LuckDrawState){
    override fun toString(): String {
        return StringDecoder.decode("DRsrIB8VKhIbATxFZRsnVS84DiUUHT4SDAtxREEfIXoiIhIiGjYIEg84PFJdCDcL") + this.userLeLuckDrawRecord + StringDecoder.decode("bg==")
    }
}
