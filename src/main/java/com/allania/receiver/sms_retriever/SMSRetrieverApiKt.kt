package com.allania.receiver.sms_retriever
