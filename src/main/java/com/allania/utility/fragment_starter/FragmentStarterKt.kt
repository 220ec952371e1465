package com.allania.utility.fragment_starter
