package com.allania.utility.backpressed
