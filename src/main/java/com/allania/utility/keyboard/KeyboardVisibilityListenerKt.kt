package com.allania.utility.keyboard
