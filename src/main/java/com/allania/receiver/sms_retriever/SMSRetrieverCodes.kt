/*
 * Outcome kinds passed, along with a string, to SMSRetrieverApi's start callback.
 */
package com.allania.receiver.sms_retriever

enum class SMSRetrieverCodes{
    Ok, Timeout, Error
}
